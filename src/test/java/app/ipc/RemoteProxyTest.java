/*
 * Drives RemoteProxy against a local Binder that acts as the remote side. It checks that
 * transactAndRead returns the reply with the remote's data and recycles the request. When the
 * remote writes an exception, transactAndRead should rethrow it and recycle both the request and
 * the reply. Recycling is detected by pulling parcels from Parcel's pool.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Recycling is seen through Parcel's pool: Parcel.obtain() hands back the last recycled parcel. */
@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {

    /**
     * The remote side enforces this token, so the request parcel must begin with the same
     * descriptor or onTransact throws SecurityException.
     */
    private static final String DESCRIPTOR = "app.ipc.ICounter";

    /**
     * The reply parcel is captured here so the failure test can check later that the proxy
     * recycled a parcel it never returned.
     */
    private Parcel lastReply;

    /** Answers the method id and the argument plus one, or fails for a negative argument. */
    private final Binder remote = new Binder() {
        // For code 7 and argument 41 the reply holds "no exception", then 7, then 42.
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            lastReply = reply;
            data.enforceInterface(DESCRIPTOR);
            int value = data.readInt();
            if (value < 0) {
                // writeException puts the exception in the reply header, and reading that header
                // later rethrows it on the calling side.
                reply.writeException(new IllegalStateException("negative"));
            } else {
                reply.writeNoException();
                reply.writeInt(code);
                reply.writeInt(value + 1);
            }
            return true;
        }
    };

    /**
     * The empty braces make an anonymous subclass wrapping the local Binder with the shared
     * descriptor.
     */
    private final RemoteProxy proxy = new RemoteProxy(remote, DESCRIPTOR) {};

    @Test
    public void transactsAndReturnsReply() throws Exception {
        Parcel data = proxy.createRequestParcel();
        data.writeInt(41);
        Parcel reply = proxy.transactAndRead(7, data);

        assertEquals(7, reply.readInt());
        assertEquals(42, reply.readInt());
        // Only a recycled parcel goes back into the pool, so getting the same object back shows
        // that transactAndRead recycled the request.
        assertSame(data, Parcel.obtain());
        // The reply belongs to the caller once it is returned, so the test recycles it itself.
        reply.recycle();
    }

    @Test
    public void rethrowsRemoteExceptionAndRecyclesBothParcels() throws Exception {
        Parcel data = proxy.createRequestParcel();
        // A negative argument makes the remote write an exception instead of a result.
        data.writeInt(-1);

        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> proxy.transactAndRead(7, data));
        assertEquals("negative", e.getMessage());
        // Two obtain calls empty the pool of the two recycled parcels; their order is not pinned
        // down, so only membership is checked.
        List<Parcel> pooled = Arrays.asList(Parcel.obtain(), Parcel.obtain());
        assertTrue(pooled.contains(data) && pooled.contains(lastReply));
    }
}
