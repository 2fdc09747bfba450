/*
 * Forwards interstitial setup to one ee2 object: ad unit ID, listener, request data, and a final
 * trigger through c().
 */
package b.c.b.a.a;

import a.b.k.x;

import android.content.Context;

import b.c.b.a.e.a.ee2;
import b.c.b.a.e.a.sa2;

public final class h {

  public final ee2 a_5;

  public h(Context context) {
    a_5 = new ee2(context);
    // The null check runs only after ee2 has been built with the context.
    x.b(context, "Context cannot be null");
  }

  public final void a(String adUnitId) {
    // A second call throws even with the same ID, because f is already set.
    if (a_5.f != null) {
      throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
    }
    a_5.f = adUnitId;
  }

  public final void a(b_2 listener) {
    a_5.a(listener);
    // Listeners that are also sa2 are registered a second time through that overload, and null
    // clears both.
    if (listener != null && listener instanceof sa2) {
      a_5.a((sa2) listener);
    } else if (listener == null) {
      a_5.a((sa2) null);
    }
  }

  public final void a(d adRequest) {
    a_5.a(adRequest.a);
  }

  public final void a() {
    a_5.c();
  }

}
