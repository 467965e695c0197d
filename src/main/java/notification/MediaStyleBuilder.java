/*
 * Notification style that, when applied, casts the builder's platformBuilder to
 * Notification.Builder and sets on it a media style built from a base style, compactActions and
 * sessionToken; both content view methods return null.
 */
package notification;

import compat.NotificationBuilder;
import compat.NotificationStyle;
import compat.UploadListener;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.widget.RemoteViews;

public final class MediaStyleBuilder extends NotificationStyle
{
   /**
    * compactActions and sessionToken stay null unless set before apply() runs, and are then passed
    * on as null.
    */
   public int[] compactActions = null;

   public MediaSessionCompat$Token sessionToken;

   public MediaStyleBuilder()
   {
   }

   public MediaStyleBuilder(final NotificationBuilder builder)
   {
      this.setBuilder(builder);
   }

   @Override
   public final void apply(final UploadListener builder)
   {
      final Notification.Builder nativeBuilder = (Notification.Builder) builder.platformBuilder;
      MediaStyleHelper.setMediaStyle(nativeBuilder, MediaStyleHelper.buildStyle(MediaStyleHelper.createBase(), this.compactActions, this.sessionToken));
   }

   @Override
   public final RemoteViews makeContentView()
   {
      return null;
   }

   @Override
   public final RemoteViews makeBigContentView()
   {
      return null;
   }
}
