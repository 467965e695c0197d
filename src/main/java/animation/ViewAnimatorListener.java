/*
 * Adapts animator callbacks for two uses chosen by kind. Kind 0 belongs to a ViewAnimatorSet: it
 * relays b() once, and relays c() only after every animator in the set has called c(). Kind 1
 * belongs to a ViewHolder and switches its view's visibility. For kind 1, a() sets started, which
 * stops c() from applying the stored visibility.
 */
package animation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import widget.ViewHolder;

public final class ViewAnimatorListener extends ViewPropertyAnimatorListenerAdapter
{
   // kind 0 relays to the owning set's listener, kind 1 toggles a view's visibility
   public final Object owner;
   public final int kind;
   public boolean started = false;
   /**
    * For kind 0 this counts c() calls since the last relay; for kind 1 it holds the visibility
    * value passed to the constructor.
    */
   public int endCount;

   public ViewAnimatorListener(final ViewHolder owner, final int visibility)
   {
      super();
      this.kind = 1;
      this.owner = owner;
      this.endCount = visibility;
   }

   public ViewAnimatorListener(final ViewAnimatorSet owner)
   {
      super();
      this.kind = 0;
      this.owner = owner;
      this.endCount = 0;
   }

   @Override
   public final void b()
   {
      switch (this.kind)
      {
         case 0:
            // started keeps the owner's b() from being relayed more than once per round, until the
            // last c() clears it.
            if (!this.started)
            {
               this.started = true;
               final ViewPropertyAnimatorListener listener = ((ViewAnimatorSet) this.owner).listener;
               if (listener != null)
               {
                  listener.b();
               }
            }
            break;
         default:
            // make the view visible while it animates
            ((ViewHolder) this.owner).view.setVisibility(View.VISIBLE);
            break;
      }
   }

   @Override
   public final void c()
   {
      switch (this.kind)
      {
         case 0:
         {
            this.endCount++;
            final ViewAnimatorSet owner = (ViewAnimatorSet) this.owner;
            // With three animators, the third c() call makes endCount 3, relays c(), and resets
            // both started flags so the set can be started again.
            if (this.endCount == owner.animators.size())
            {
               final ViewPropertyAnimatorListener listener = owner.listener;
               if (listener != null)
               {
                  listener.c();
               }
               this.endCount = 0;
               this.started = false;
               owner.started = false;
            }
            break;
         }
         default:
            // apply the target visibility unless the animation was cancelled
            if (!this.started)
            {
               ((ViewHolder) this.owner).view.setVisibility(endCount);
            }
            break;
      }
   }

   @Override
   public void a()
   {
      switch (this.kind)
      {
         case 1:
            this.started = true;
            break;
      }
   }
}
