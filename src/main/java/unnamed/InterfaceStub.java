/*
 * Base for Binder-backed stubs: the object registers itself as the local interface for its
 * descriptor and returns itself as its binder. Incoming transactions go to handleTransaction,
 * which rejects every code unless a subclass overrides it.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceStub extends Binder implements IInterface {
   public InterfaceStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
      return false;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above the user range go to the system handler first
      if (code > 16777215) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // Parcel.enforceInterface throws SecurityException when the incoming interface token
         // differs from this descriptor.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.handleTransaction(code, data, reply, flags);
   }
}
