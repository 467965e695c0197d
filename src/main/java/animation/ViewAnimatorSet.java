/*
 * Applies the shared delay, interpolator and listener to each animator in the list and starts
 * them, or cancels them all through b(). The started flag keeps either call from running twice in
 * a row, and the proxy listener clears it once every animator has called c().
 */
package animation;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.util.ArrayList;

/**
 * Starts and cancels a group of view animators together.
 */
public final class ViewAnimatorSet
{
   public final ViewAnimatorListener proxyListener;
   public final ArrayList animators;
   public ViewPropertyAnimatorListener listener;
   public boolean started;
   public Interpolator interpolator;
   /**
    * A negative delay, the default -1, leaves each animator's own delay untouched.
    */
   public long delay = -1;

   public ViewAnimatorSet()
   {
      this.proxyListener = new ViewAnimatorListener(this);
      this.animators = new ArrayList<>();
   }

   public void start()
   {
      if (this.started)
      {
         return;
      }
      for (final ViewPropertyAnimatorCompat animator : (ArrayList<ViewPropertyAnimatorCompat>) this.animators)
      {
         if (this.delay >= 0)
         {
            animator.c(this.delay);
         }
         final Interpolator interpol = this.interpolator;
         if (interpol != null)
         {
            // a.get() may return null, in which case that view's interpolator and start steps are
            // skipped.
            final View v = animator.a.get();
            if (v != null)
            {
               v.animate().setInterpolator(interpol);
            }
         }
         // The proxy is attached only when a listener is already set at the time start() runs.
         if (this.listener != null)
         {
            animator.d(this.proxyListener);
         }
         final View v = animator.a.get();
         if (v != null)
         {
            v.animate().start();
         }
      }
      this.started = true;
   }

   public void cancel()
   {
      if (!this.started)
      {
         return;
      }
      for (final ViewPropertyAnimatorCompat animator : (ArrayList<ViewPropertyAnimatorCompat>) this.animators)
      {
         animator.b();
      }
      this.started = false;
   }
}
