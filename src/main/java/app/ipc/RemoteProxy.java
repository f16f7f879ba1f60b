/*
 * Base for Binder client proxies: a subclass builds a request with createRequestParcel, then sends
 * it with transactAndRead, which recycles the request and returns the reply for the caller to read
 * and recycle.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IBinder 원격 호출을 돕는 메소드를 제공하는 프록시 기반 클래스.
 */
public class RemoteProxy implements IInterface {

  private final IBinder remote;
  private final String descriptor;

  protected RemoteProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  protected final Parcel transactAndRead(int methodId, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(methodId, data, reply, 0);
      // Rethrows an exception the remote side wrote into the reply; the request parcel is recycled
      // in every case by finally.
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }

    return reply;
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }

  protected final Parcel createRequestParcel() {
    Parcel parcel = Parcel.obtain();
    // The token lets the receiving side check the interface descriptor before it reads arguments.
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }
}
