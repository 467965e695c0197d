/*
 * Wraps Paint: two constructors install a PorterDuffXfermode for the given mode, and setAlpha
 * takes one of two paths by API level, both clamping the value first.
 */
package graphics;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import geometry.PaintConstants;

/**
 * Paint that clamps alpha values to 0..255 and ignores text locale changes.
 */
public final class CompatPaint extends Paint
{
   public CompatPaint()
   {
      super();
   }

   public CompatPaint(final int flags)
   {
      super(flags);
   }

   public CompatPaint(final PorterDuff.Mode blendMode)
   {
      super();
      this.setXfermode(new PorterDuffXfermode(blendMode));
   }

   public CompatPaint(final int flags, final PorterDuff.Mode blendMode)
   {
      super(flags);
      this.setXfermode(new PorterDuffXfermode(blendMode));
   }

   @Override
   public void setAlpha(final int value)
   {
      if (Build.VERSION.SDK_INT < 30)
      {
         // below API 30 the alpha is written into the color directly
         final int c = this.getColor();
         final PointF iv = PaintConstants.point;
         // Clamping keeps the value to one byte, so 300 becomes 255 and -5 becomes 0 before it is
         // shifted into bits 24 to 31.
         final int alpha = Math.max(0, Math.min(255, value));
         // The low 24 bits keep the red, green and blue; for color 0x80112233 and value 255 the
         // result is 0xFF112233.
         this.setColor(alpha << 24 | (0x00FFFFFF & c));
      }
      else
      {
         final PointF iv = PaintConstants.point;
         super.setAlpha(Math.max(0, Math.min(255, value)));
      }
   }

   @Override
   public void setTextLocales(final LocaleList locales)
   {
      // text locales are ignored
   }

}
