/*
 * Sends an ad request to the bc2 service: the request's inner data and the context go through
 * ab2.a, and the result goes to b_4.b. A RemoteException is logged and not rethrown.
 */
package b.c.b.a.a;

import android.content.Context;
import android.os.RemoteException;

import b.c.b.a.e.a.ab2;
import b.c.b.a.e.a.ae2;
import b.c.b.a.e.a.bc2;

public class c {

  public final Context a;
  public final bc2 b_4;

  public c(Context context, bc2 adService) {
    this.a = context;
    this.b_4 = adService;
  }

  public void a(d adRequest) {
    ae2 request = adRequest.a;
    try {
      b_4.b(ab2.a(a, request));
    } catch (RemoteException e) {
      b.c.b.a.b.l.d.c("Failed to load ad.", e);
    }
  }

}
