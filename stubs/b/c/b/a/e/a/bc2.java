package b.c.b.a.e.a;

import android.os.RemoteException;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
 * The service that loads an ad.
 */
public interface bc2 {

    void b(ab2 request) throws RemoteException;
}
