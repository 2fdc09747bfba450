/*
 * Builds a view's outline from the navigation view's arc path, so elevation shadows and clipping
 * follow the arc.
 */
package app.ui.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.fennolor.englishdictionary.misc.ArcNavigationView;

public class ArcOutlineProvider extends ViewOutlineProvider {

  public final ArcNavigationView navigationView;

  public ArcOutlineProvider(ArcNavigationView navigationView) {
    this.navigationView = navigationView;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    // A non-convex path is not applied, and the outline is left as passed in.
    if (navigationView.arcPath.isConvex())
      outline.setConvexPath(navigationView.arcPath);
  }

}
