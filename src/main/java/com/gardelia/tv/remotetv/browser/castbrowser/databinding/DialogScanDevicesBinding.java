package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

/**
 * Binding for the dialog_scan_devices layout. It holds a ConstraintLayout root plus fifteen child
 * views. Instances come only from bind, so every field is non-null.
 */
public final class DialogScanDevicesBinding implements ViewBinding {
  /**
   * This is the root view of the inflated layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The TextView used as the btn_candle button
   */
  @NonNull
  public final AppCompatTextView btnCandle;

  /**
   * The ImageView for the "Rescan" button
   */
  @NonNull
  public final AppCompatImageView icRescan;

  /**
   * The ImageView for the WiFi icon
   */
  @NonNull
  public final AppCompatImageView icWifi;

  /**
   * The LinearLayout with the id layout
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * The ConstraintLayout for the scanning layout
   */
  @NonNull
  public final ConstraintLayout layoutScanning;

  /**
   * The ConstraintLayout holding the title of the scan devices dialog
   */
  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * The line at the bottom of the dialog
   */
  @NonNull
  public final View lineBottom;

  /**
   * The RecyclerView for displaying router devices
   */
  @NonNull
  public final RecyclerView rclRouter;

  /**
   * The first scanning view
   */
  @NonNull
  public final View scanning1;

  /**
   * The second scanning view
   */
  @NonNull
  public final View scanning2;

  /**
   * The TextView for the "Cast to" text
   */
  @NonNull
  public final AppCompatTextView txtCastTo;

  /**
   * The TextView for the "Connect" text
   */
  @NonNull
  public final AppCompatTextView txtConnect;

  /**
   * The TextView for the "No devices" text
   */
  @NonNull
  public final AppCompatTextView txtNoDevices;

  /**
   * The TextView for the "WiFi state" text
   */
  @NonNull
  public final AppCompatTextView txtStateWifi;

  /**
   * The LinearLayout containing the web browser cast controls
   */
  @NonNull
  public final LinearLayout webBrowserCast;

  /**
   * Inflates the layout of the dialog and returns the corresponding instance of {@link DialogScanDevicesBinding}.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The inflated {@link DialogScanDevicesBinding} instance.
   */
  @NonNull
  public static DialogScanDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This static method is used to inflate the layout for the ScanDevicesDialog and bind the views. It
   * takes three parameters:
   *
   * @param inflater LayoutInflater to inflate the layout
   * @param parent ViewGroup to be attached as the parent view for the inflated layout
   * @param attachToParent Boolean value to determine whether to attach the inflated layout to the parent
   * view
   * @return The binding object for the ScanDevicesDialog layout
   */
  @NonNull
  public static DialogScanDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root only; inflate never attaches it.
    @NonNull View root = inflater.inflate(ResourceIds.layout.dialog_scan_devices, parent, false);
    // Attaching requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before the check, so a missing view is reported after the layout is already
    // inside parent.
    return bind(root);
  }

  /**
   * This method is used to get the root view of the layout file.
   *
   * @return The root view of the layout file as a {@link ConstraintLayout}.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the constructor for the DialogScanDevicesBinding class, which sets the root view and
   * references to the views in the layout file.
   *
   * @param rootView The root view of the layout file.
   * @param btnCandle The TextView for the candle button.
   * @param icRescan The ImageView for the rescan icon.
   * @param icWifi The ImageView for the Wi-Fi icon.
   * @param layout The LinearLayout with the id layout.
   * @param layoutScanning The ConstraintLayout for the scanning layout.
   * @param layoutTitle The ConstraintLayout for the title layout.
   * @param lineBottom The View for the bottom line.
   * @param rclRouter The RecyclerView for the router list.
   * @param scanning1 The first scanning view.
   * @param scanning2 The second scanning view.
   * @param txtCastTo The TextView for the "Cast To" text.
   * @param txtConnect The TextView for the "Connect" text.
   * @param txtNoDevices The TextView for the "No Devices" text.
   * @param txtStateWifi The TextView for the Wi-Fi state text.
   * @param webBrowserCast The LinearLayout for the web browser cast layout.
   */
  private DialogScanDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCandle, @NonNull AppCompatImageView icRescan,
      @NonNull AppCompatImageView icWifi, @NonNull LinearLayout layout,
      @NonNull ConstraintLayout layoutScanning, @NonNull ConstraintLayout layoutTitle,
      @NonNull View lineBottom, @NonNull RecyclerView rclRouter, @NonNull View scanning1,
      @NonNull View scanning2, @NonNull AppCompatTextView txtCastTo,
      @NonNull AppCompatTextView txtConnect, @NonNull AppCompatTextView txtNoDevices,
      @NonNull AppCompatTextView txtStateWifi, @NonNull LinearLayout webBrowserCast) {
    this.rootView = rootView;
    this.btnCandle = btnCandle;
    this.icRescan = icRescan;
    this.icWifi = icWifi;
    this.layout = layout;
    this.layoutScanning = layoutScanning;
    this.layoutTitle = layoutTitle;
    this.lineBottom = lineBottom;
    this.rclRouter = rclRouter;
    this.scanning1 = scanning1;
    this.scanning2 = scanning2;
    this.txtCastTo = txtCastTo;
    this.txtConnect = txtConnect;
    this.txtNoDevices = txtNoDevices;
    this.txtStateWifi = txtStateWifi;
    this.webBrowserCast = webBrowserCast;
  }

  /**
   * This is the bind function of the DialogScanDevicesBinding class. This function is responsible for
   * binding the views of the layout to the corresponding variables in the binding object.
   *
   * @param rootView The root view of the layout.
   * @return The binding object containing references to the views of the layout.
   */
  @NonNull
  public static DialogScanDevicesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup and read after a break, so the exception names the first
    // missing view in the order below.
    missingId: {
      id = ResourceIds.id.btn_candle;
      AppCompatTextView btnCandle = (AppCompatTextView) g.m(rootView, id);
      if (btnCandle == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_rescan;
      AppCompatImageView icRescan = (AppCompatImageView) g.m(rootView, id);
      if (icRescan == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_wifi;
      AppCompatImageView icWifi = (AppCompatImageView) g.m(rootView, id);
      if (icWifi == null) {
        break missingId;
      }

      // The field named layout is bound to ResourceIds.id.layout. This is an ID and is unrelated
      // to ResourceIds.layout.dialog_scan_devices, used in inflate; the names only look alike.
      id = ResourceIds.id.layout;
      LinearLayout layout = (LinearLayout) g.m(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_scanning;
      ConstraintLayout layoutScanning = (ConstraintLayout) g.m(rootView, id);
      if (layoutScanning == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_title;
      ConstraintLayout layoutTitle = (ConstraintLayout) g.m(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // lineBottom is kept as a plain View with no cast, so any view type with this ID is
      // accepted. Only its absence makes bind fail.
      id = ResourceIds.id.lineBottom;
      View lineBottom = g.m(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = ResourceIds.id.rcl_router;
      RecyclerView rclRouter = (RecyclerView) g.m(rootView, id);
      if (rclRouter == null) {
        break missingId;
      }

      // scanning_1 and scanning_2 are also uncast Views, so changing their widget type in the
      // layout does not break bind.
      id = ResourceIds.id.scanning_1;
      View scanning1 = g.m(rootView, id);
      if (scanning1 == null) {
        break missingId;
      }

      id = ResourceIds.id.scanning_2;
      View scanning2 = g.m(rootView, id);
      if (scanning2 == null) {
        break missingId;
      }

      id = ResourceIds.id.txt_cast_to;
      AppCompatTextView txtCastTo = (AppCompatTextView) g.m(rootView, id);
      if (txtCastTo == null) {
        break missingId;
      }

      id = ResourceIds.id.txt_connect;
      AppCompatTextView txtConnect = (AppCompatTextView) g.m(rootView, id);
      if (txtConnect == null) {
        break missingId;
      }

      id = ResourceIds.id.txt_no_devices;
      AppCompatTextView txtNoDevices = (AppCompatTextView) g.m(rootView, id);
      if (txtNoDevices == null) {
        break missingId;
      }

      id = ResourceIds.id.txt_state_wifi;
      AppCompatTextView txtStateWifi = (AppCompatTextView) g.m(rootView, id);
      if (txtStateWifi == null) {
        break missingId;
      }

      id = ResourceIds.id.web_browser_cast;
      LinearLayout webBrowserCast = (LinearLayout) g.m(rootView, id);
      if (webBrowserCast == null) {
        break missingId;
      }

      // This is reached only when all fifteen views were non-null. The root itself must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new DialogScanDevicesBinding((ConstraintLayout) rootView, btnCandle, icRescan, icWifi,
          layout, layoutScanning, layoutTitle, lineBottom, rclRouter, scanning1, scanning2, txtCastTo,
          txtConnect, txtNoDevices, txtStateWifi, webBrowserCast);
    }
    // Example message: "Missing required view with ID: <package>:id/web_browser_cast".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
