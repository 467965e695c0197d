/*
 * Adapts one delegate object to whichever role its constructor sets up: response observer, menu
 * callback, comma-joined integer visitor, bottom-sheet insets listener, deferred releaser or
 * boolean text check. Both the delegate's type and the meaning of flag depend on the constructor,
 * so calling a method that belongs to another role fails its cast with ClassCastException. As a
 * response observer it passes the bodies of successful responses downstream. It turns an
 * unsuccessful response into a ResponseException, after which flag blocks further terminal events.
 * In the other roles flag serves as a re-entrancy guard, a first-item marker, a gesture-insets
 * switch or a default result.
 */
package app.reactive.bridge;

import http.ApiResponse;

import ints.IntSequence;
import ints.IntVisitor;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.core.graphics.Insets;
import androidx.core.view.H0_2;
import androidx.core.view.K0_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import appbar.ToolbarBar;

import io.reactivex.rxjava3.core.Observer;

import menu.MenuCallback;
import menu.MenuModel;
import menu.PopupHelper;

import actionmenu.ActionMenuHelper;

import disposal.Signal;

import errors.CombinedException;

import insets.InsetsListener;
import insets.LayoutUtil;
import insets.PaddingSnapshot;

import engine.DiscoveryExplorer;
import engine.MirroringClickListener;

import protocol.ProtocolParser;

import throwables.Errors;

public final class ObserverAdapter implements Observer, IntVisitor, InsetsListener, MenuCallback {
   /**
    * Its runtime type is fixed by the constructor: an Observer, ToolbarBar, StringBuilder,
    * BottomSheetBehavior, Handler or heuristic.
    */
   public final Object delegate;
   public boolean flag;

   @Override
   public boolean onOpenSubMenu(MenuModel menu) {
      ((ToolbarBar)this.delegate).windowCallback.onMenuOpened(108, menu);
      return true;
   }

   /**
    * flag is set while closing, so a nested onCloseMenu triggered by hiding the overflow or
    * dismissing the popup returns at once instead of recursing.
    */
   @Override
   public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
      if(!this.flag) {
         this.flag = true;
         ToolbarBar bar = (ToolbarBar)this.delegate;
         ActionMenuView menuView = bar.decor.toolbar.menuView;
         if(menuView != null) {
            // A menu view without a presenter is skipped, and so is a popup that is absent or not
            // showing.
            ActionMenuHelper presenter = menuView.t;
            if(presenter != null) {
               presenter.hideOverflowMenu();
               PopupHelper popup = presenter.subMenuPopup;
               if(popup != null && popup.isShowing()) {
                  popup.popup.dismiss();
               }
            }
         }

         bar.windowCallback.onPanelClosed(108, menu);
         this.flag = false;
      }
   }

   /**
    * flag starts true from the StringBuilder constructor, so the first value gets no separator;
    * visiting 3, 5 and 7 appends "3, 5, 7".
    */
   @Override
   public void visit(IntSequence source, int value) {
      StringBuilder builder = (StringBuilder)this.delegate;
      if(this.flag) {
         this.flag = false;
      } else {
         builder.append(", ");
      }

      builder.append(value);
   }

   /**
    * Fallback result for isRtl, stored by the heuristic constructor.
    */
   public boolean defaultResult() {
      return this.flag;
   }

   public ObserverAdapter(Object delegate) {
      this.delegate = delegate;
   }

   /**
    * handleGestureInsets is kept in flag and read by onApplyWindowInsets.
    */
   public ObserverAdapter(BottomSheetBehavior behavior, boolean handleGestureInsets) {
      this.delegate = behavior;
      this.flag = handleGestureInsets;
   }

   /**
    * defaultValue becomes the answer isRtl gives when the heuristic is null or returns neither 0
    * nor 1.
    */
   public ObserverAdapter(androidx.core.text.h_2 heuristic, boolean defaultValue) {
      this(heuristic);
      this.flag = defaultValue;
   }

   /**
    * The Handler is bound to the main looper, so recycle can hand deferred releases to the main
    * thread.
    */
   public ObserverAdapter() {
      this.delegate = new Handler(Looper.getMainLooper(), new MirroringClickListener(0));
   }

   public ObserverAdapter(StringBuilder builder) {
      this.delegate = builder;
      this.flag = true;
   }

   @Override
   public void onSubscribe(Signal d) {
      ((Observer)this.delegate).onSubscribe(d);
   }

   @Override
   public void onNext(Object value) {
      this.onNext((ApiResponse)value);
   }

   /**
    * A successful response emits only its body. Any other status sets flag before the
    * ResponseException is signalled, so a later upstream onError or onComplete is not delivered as
    * a second terminal event. Fatal throwables from onError are rethrown; others are combined with
    * the response error.
    */
   public void onNext(ApiResponse resource) {
      if(resource.raw.isSuccessful()) {
         ((Observer)this.delegate).onNext(resource.body);
      } else {
         this.flag = true;
         ResponseException ex = new ResponseException(resource);

         try {
            ((Observer)this.delegate).onError(ex);
         } catch (Throwable inner) {
            Errors.throwIfFatal(inner);
            ProtocolParser.firePlayerError(new CombinedException(ex, inner));
         }
      }

   }

   /**
    * Once an unsuccessful response has been reported, an upstream error cannot reach the
    * downstream observer. It is wrapped as the cause of an AssertionError and passed to
    * ProtocolParser.firePlayerError.
    */
   @Override
   public void onError(Throwable t) {
      if(!this.flag) {
         ((Observer)this.delegate).onError(t);
      } else {
         AssertionError error = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
         error.initCause(t);
         ProtocolParser.firePlayerError(error);
      }

   }

   /**
    * Completion is likewise suppressed once an error has been sent.
    */
   @Override
   public void onComplete() {
      if(!this.flag) {
         ((Observer)this.delegate).onComplete();
      }

   }

   /**
    * Padding starts from the view's current values, and each side is rebuilt only when its
    * behavior switch is set, as saved padding plus inset. With padding.start 16, insets.left 24
    * and left-to-right layout, the left padding becomes 40. In right-to-left layout the saved end
    * padding feeds the left side and the start padding feeds the right side.
    */
   @Override
   public K0_2 onApplyWindowInsets(View view, K0_2 windowInsets, PaddingSnapshot padding) {
      H0_2 impl = windowInsets.a;
      Insets insets = impl.g(7);
      Insets gestureInsets = impl.g(32);
      BottomSheetBehavior behavior = (BottomSheetBehavior)this.delegate;
      behavior.x = insets.top;
      boolean rtl = LayoutUtil.isRtl(view);

      int paddingBottom = view.getPaddingBottom();
      int paddingLeft = view.getPaddingLeft();
      int paddingRight = view.getPaddingRight();
      if(behavior.o) {
         paddingBottom = (behavior.v = windowInsets.a()) + padding.bottom;
      }

      int side;
      if(behavior.p) {
         if(rtl) {
            side = padding.end;
         } else {
            side = padding.start;
         }

         paddingLeft = side + insets.left;
      }

      if(behavior.q) {
         if(rtl) {
            side = padding.start;
         } else {
            side = padding.end;
         }

         paddingRight = side + insets.right;
      }

      // Margins are compared first, and setLayoutParams runs only if one changed, so a pass with
      // unchanged insets requests no new layout.
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
      boolean changed = false;
      if(behavior.s) {
         if(layoutParams.leftMargin != insets.left) {
            layoutParams.leftMargin = insets.left;
            changed = true;
         }
      }

      if(behavior.t) {
         if(layoutParams.rightMargin != insets.right) {
            layoutParams.rightMargin = insets.right;
            changed = true;
         }
      }

      if(behavior.u) {
         if(layoutParams.topMargin != insets.top) {
            layoutParams.topMargin = insets.top;
            changed = true;
         }
      }

      if(changed) {
         view.setLayoutParams(layoutParams);
      }

      view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
      if(this.flag) {
         behavior.m = gestureInsets.bottom;
      }

      if(behavior.o || this.flag) {
         behavior.P();
      }

      // The insets are returned as received.
      return windowInsets;
   }

   /**
    * Releases inline unless a release is already running or forceNextFrame is set, in which case
    * the resource is posted to the handler as message 1. Java monitors are re-entrant, so it is
    * flag, not synchronized, that sends a recycle call made from inside release() to the handler
    * instead of recursing.
    */
   public synchronized void recycle(DiscoveryExplorer resource, boolean forceNextFrame) {
      if(!this.flag && !forceNextFrame) {
         this.flag = true;
         resource.release();
         this.flag = false;
      } else {
         ((Handler)this.delegate).obtainMessage(1, resource).sendToTarget();
      }

   }

   /**
    * Rejects null text, a negative count or a count beyond the text length. A heuristic result of
    * 0 gives true and 1 gives false, while any other value, or a null heuristic, falls back to the
    * default flag.
    */
   public boolean isRtl(CharSequence text, int count) {
      if(text == null || count < 0 || text.length() - count < 0) {
         throw new IllegalArgumentException();
      }

      androidx.core.text.h_2 heuristic = (androidx.core.text.h_2)this.delegate;
      if(heuristic == null) {
         return this.defaultResult();
      }

      int result = heuristic.a(text, count);
      if(result == 0) {
         return true;
      }

      if(result == 1) {
         return false;
      }

      return this.defaultResult();
   }
}
