package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

/**
 * This class represents the binding object that corresponds to the dialog rating app layout file for the application.
 * It provides a convenient way to access views in the layout file from the source code.
 */
public final class DialogRatingAppBinding implements ViewBinding {
  /**
   * Member variable that holds a reference to the root view of the dialog.
   * It is used to store a reference to the top-most view in the layout file.
   * This variable is marked as 'private final' to indicate that it is only accessed through {@link #getRoot()}
   * and should not be modified after it is assigned a value in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This variable holds a reference to the 'Later' button in the dialog_rating_app.xml layout file.
   * The binding object uses this reference to interact with the button view.
   * The 'final' keyword ensures that once the variable is initialized, it cannot be changed.
   * The 'public' keyword is used to allow other classes to access this variable.
   */
  @NonNull
  public final AppCompatButton btnLater;

  /**
   * This is the declaration of the "Rate" button in the dialog. The button is represented by an instance of the
   * "AppCompatButton" class.
   * <p>
   * The "btnRate" variable is declared with the "final" modifier, which means that its value cannot be changed
   * once it is initialized.
   * <p>
   * The "public" access modifier indicates that the "btnRate" variable is accessible to other classes.
   */
  @NonNull
  public final AppCompatButton btnRate;

  /**
   * This field represents the card view holding the rating screen.
   */
  @NonNull
  public final CardView creenRating;

  /**
   * The field represents the EditText view in the dialog layout.
   */
  @NonNull
  public final EditText editFeedback;

  /**
   * This field represents the first guideline in the dialog layout.
   */
  @NonNull
  public final Guideline guideline1;

  /**
   * This field represents the second guideline in the dialog layout.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * This field represents the third guideline in the dialog layout.
   */
  @NonNull
  public final Guideline guideline3;

  /**
   * This variable holds a reference to an ImageView in the layout.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Member variable for the ImageView displaying an icon in the rating dialogue.
   */
  @NonNull
  public final ImageView imgIcon;

  /**
   * This field represents the rating bar in the dialog view.
   */
  @NonNull
  public final RatingBar rtb;

  /**
   * This is a member variable representing the text view with the id textbest.
   */
  @NonNull
  public final TextView textbest;

  /**
   * This is a member variable that represents the content text view of the dialog.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * This is a member variable that represents the title text view of the rating dialog.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * This method is used to create a new instance of the {@link DialogRatingAppBinding} class by inflating
   * the XML layout file associated with this binding. The inflation process is performed by the
   * {@link LayoutInflater} passed in as a parameter.
   *
   * @param inflater Used to inflate the XML layout file associated with this binding.
   * @return The binding object for the inflated layout.
   */
  @NonNull
  public static DialogRatingAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width, layout_height and other layout_* attributes are not
    // applied, and the root gets default layout parameters when it is later added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * This method inflates the layout file associated with this binding class and returns the corresponding
   * instance of {@link DialogRatingAppBinding}.
   *
   * @param inflater Used to inflate the layout file associated with this binding.
   * @param parent The parent view that the layout should be attached to, if needed.
   * @param attachToParent True if the layout file should be attached to the parent view, false otherwise.
   * @return The corresponding instance of {@link DialogRatingAppBinding}.
   */
  @NonNull
  public static DialogRatingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only so that the root's layout_* attributes become
    // LayoutParams suited to that parent. Attaching is always done separately below, so inflate
    // never adds the view itself.
    @NonNull View root = inflater.inflate(ResourceIds.layout.dialog_rating_app, parent, false);
    // Attaching needs a non-null parent. If attachToParent is true and parent is null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached. If a required view is missing, the layout is
    // already inside parent when the exception below is thrown.
    return bind(root);
  }

  /**
   * Returns the root view of the layout.
   *
   * @return The root view of the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the constructor of the class DialogRatingAppBinding. It initializes all the member variables
   * of this class.
   *
   * @param rootView the root view of the dialog.
   * @param btnLater the button for later.
   * @param btnRate the button for rating the app.
   * @param creenRating the screen for rating the app.
   * @param editFeedback the feedback edit text.
   * @param guideline1 the first guideline.
   * @param guideline2 the second guideline.
   * @param guideline3 the third guideline.
   * @param imageView the image view.
   * @param imgIcon the icon for the image.
   * @param rtb the rating bar.
   * @param textbest the textbest text view.
   * @param tvContent the content of the dialog.
   * @param tvTitle the title of the dialog.
   */
  private DialogRatingAppBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLater,
      @NonNull AppCompatButton btnRate, @NonNull CardView creenRating, @NonNull EditText editFeedback,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull ImageView imageView, @NonNull ImageView imgIcon, @NonNull RatingBar rtb,
      @NonNull TextView textbest, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    // The constructor is private, so bind is the only place a binding is created. Every field
    // therefore holds a view that bind has already checked for null.
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnRate = btnRate;
    this.creenRating = creenRating;
    this.editFeedback = editFeedback;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageView = imageView;
    this.imgIcon = imgIcon;
    this.rtb = rtb;
    this.textbest = textbest;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * This method is used to bind the views from the XML layout to their corresponding fields in the {@link
   * DialogRatingAppBinding} class.
   *
   * @param rootView The root view of the XML layout.
   * @return The {@link DialogRatingAppBinding} object with all its fields bound to their respective views.
   * @throws NullPointerException If any of the required views is missing from the layout.
   */
  @NonNull
  public static DialogRatingAppBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it survives a break. After a break it still
    // holds the ID of the lookup that failed, which is the one reported in the exception.
    int id;
    // Each step sets id before calling g.m and leaves the block on a null result. Views are
    // checked in field order, so if several are absent only the first one, starting from btnLater,
    // is named. A view that exists with the right ID but a different type fails its cast with
    // ClassCastException, not the NullPointerException below.
    missingId: {
      id = ResourceIds.id.btnLater;
      AppCompatButton btnLater = (AppCompatButton) g.m(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = ResourceIds.id.btnRate;
      AppCompatButton btnRate = (AppCompatButton) g.m(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = ResourceIds.id.creenRating;
      CardView creenRating = (CardView) g.m(rootView, id);
      if (creenRating == null) {
        break missingId;
      }

      id = ResourceIds.id.editFeedback;
      EditText editFeedback = (EditText) g.m(rootView, id);
      if (editFeedback == null) {
        break missingId;
      }

      // The three guidelines are required like any other view. Removing one from the layout makes
      // bind throw, even though no code here reads them.
      id = ResourceIds.id.guideline1;
      Guideline guideline1 = (Guideline) g.m(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline2;
      Guideline guideline2 = (Guideline) g.m(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline3;
      Guideline guideline3 = (Guideline) g.m(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ResourceIds.id.imageView;
      ImageView imageView = (ImageView) g.m(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.id.imgIcon;
      ImageView imgIcon = (ImageView) g.m(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.rtb;
      RatingBar rtb = (RatingBar) g.m(rootView, id);
      if (rtb == null) {
        break missingId;
      }

      id = ResourceIds.id.textbest;
      TextView textbest = (TextView) g.m(rootView, id);
      if (textbest == null) {
        break missingId;
      }

      id = ResourceIds.id.tvContent;
      TextView tvContent = (TextView) g.m(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ResourceIds.id.tvTitle;
      TextView tvTitle = (TextView) g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups were non-null. The root passed in must
      // itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogRatingAppBinding((ConstraintLayout) rootView, btnLater, btnRate, creenRating,
          editFeedback, guideline1, guideline2, guideline3, imageView, imgIcon, rtb, textbest,
          tvContent, tvTitle);
    }
    // getResourceName returns the full "package:type/entry" form. For example, a missing rating
    // bar is reported as "<package>:id/rtb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
