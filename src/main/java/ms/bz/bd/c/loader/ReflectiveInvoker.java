/*
 * Loads a class whose name comes from pgla.a, creates an instance of it and looks up a public
 * method on it that takes a Context. invoke then calls that method with the stored context and
 * returns its result as a String. Any failure during setup leaves the related fields null, and
 * invoke then returns null.
 */
package ms.bz.bd.c.loader;

import android.content.Context;

import java.lang.reflect.Method;

public final class ReflectiveInvoker {
   private Object target;
   private Class targetClass;
   private final Context appContext;
   private Method reflectMethod;

   public final String invoke(){
      if(this.target != null && this.reflectMethod != null){
         try {
            // A non-String result throws ClassCastException, which is caught, so null is returned.
            return (String)this.reflectMethod.invoke(this.target, this.appContext);
         } catch (Exception e) {
         }
      }
      return null;
   }

   public ReflectiveInvoker(Context context){
       this.appContext = context;
       try {
          Class cls = Class.forName((String)com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0, "", new byte[0]));
          this.targetClass = cls;
          // newInstance needs an accessible no-argument constructor.
          this.target = cls.newInstance();
       } catch (Exception ignore) {
       }
       // If the class failed to load, targetClass is null and getMethod throws, which this catch
       // absorbs.
       try {
          this.reflectMethod = targetClass.getMethod((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0, "", new byte[0]), new Class[]{Context.class});
       } catch (Exception ignore) {
       }
   }
}
