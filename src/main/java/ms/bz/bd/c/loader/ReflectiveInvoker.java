package ms.bz.bd.c.loader;

import android.content.Context;

import java.lang.reflect.Method;

public final class ReflectiveInvoker {
   private Object target;
   private Class targetClass;
   private final Context appContext;
   private Method reflectMethod;

   public final String invoke(){
      Context context = this.appContext;
      Method method = this.reflectMethod;
      Object target = this.target;
      if(target != null && method != null){
         try {
            return (String)method.invoke(target, context);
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
          this.target = cls.newInstance();
       } catch (Exception ignore) {
       }
       try {
          this.reflectMethod = targetClass.getMethod((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0, "", new byte[0]), new Class[]{Context.class});
       } catch (Exception ignore) {
       }
   }
}
