/*
 * Acts as the client side of a Binder interface around a remote IBinder. transactString sends one
 * synchronous call with an interface token from pgla.a and reads back a string.
 */
package ms.bz.bd.c.loader;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.lorradex.ln.ErrorReporter;

public final class RemoteStringProxy implements IInterface {
      private final IBinder remote;

      public RemoteStringProxy(IBinder remote) {
         this.remote = remote;
      }

      @Override
      public final IBinder asBinder() {
         return this.remote;
      }

      // Transaction 1 on the remote binder answers with a single string.
      public final String transactString() {
         Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();

         try {
            data.writeInterfaceToken((String)com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0, "", new byte[0]));
            // Flag 0 makes the call synchronous, so this blocks until the remote side replies.
            this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // An exception written by the remote side is rethrown here and handled by the catch
            // below.
            reply.readException();
            return reply.readString();
         } catch (Exception e) {
            // Any failure is reported and turned into a null result.
            ErrorReporter.report(e);
            return null;
         } finally {
            // Both parcels are recycled on every path, including after the early return.
            reply.recycle();
            data.recycle();
         }
   }
}
