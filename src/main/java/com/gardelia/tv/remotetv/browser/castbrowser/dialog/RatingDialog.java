/*
 * Shows a non-cancelable rating dialog whose star bar drives the icon, title, body text and
 * main-button label, and which reports the user's choice through an OnPress callback. The
 * constructor inflates the layout, sizes the window, binds views, attaches both listeners and
 * opens in the five-star state. The rating listener only restyles views; the Rate and Later click
 * handlers decide which callback fires. init must supply the callback before the user can tap a
 * button.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public class RatingDialog extends Dialog {

    private TextView tvTitle,tvContent;
    private EditText editFeedback;
    private ImageView imgIcon,imageView;
    private RatingBar rtb;
    private Button btnLater,btnRate;
    private Context context;
    /**
     * Stays null until init runs; both button handlers call it without a check, so tapping Rate or
     * Later before init throws a NullPointerException.
     */
    private OnPress onPress;


    private Button Cancel, Send;
    private SharedPreferences sharedPreference;
    private SharedPreferences.Editor editor;
    private String KEY_CHECK_OPEN_APP = "KEY CHECK OPEN APP";


    public RatingDialog(Context context) {
        super(context, ResourceIds.style.CustomAlertDialog);
        this.context = context;

        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(ResourceIds.layout.dialog_rating_app);
        // Stretches the dialog to full screen width and lets its height follow the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Lets the window shrink when the soft keyboard opens, so the feedback field is not
        // covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        tvTitle = findViewById(ResourceIds.id.tvTitle);
        tvContent =  findViewById(ResourceIds.id.tvContent);
        rtb = findViewById(ResourceIds.id.rtb);
        imgIcon = findViewById(ResourceIds.id.imgIcon);
        imageView = findViewById(ResourceIds.id.imageView);
        editFeedback = findViewById(ResourceIds.id.editFeedback);
        btnRate = findViewById(ResourceIds.id.btnRate);
        btnLater = findViewById(ResourceIds.id.btnLater);
        // Listeners are attached before setRating(5) below, and the lines after it set the same
        // views the 5.0 case sets. The dialog therefore opens in the five-star state whether or
        // not the listener fires.
        onclick();
        changeRating();
        // Back-press and outside touches do not close the dialog, so it closes only through what
        // the OnPress implementation does.
        setCancelable(false);

        rtb.setRating(5);
        editFeedback.setVisibility(View.GONE);
        btnRate.setText(this.context.getResources().getString(ResourceIds.string.rate));
        imgIcon.setImageResource(ResourceIds.drawable.rating_5);
        tvTitle.setText(this.context.getResources().getString(ResourceIds.string.We_like_you_too));
        tvContent.setText(this.context.getResources().getString(ResourceIds.string.Thank_for_your_feedback));
    }

    public void changeRating() {

        rtb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Reads the bar rather than the rating argument, and matches on the float's string
                // form. A 3-star rating gives "3.0" and hits a case; 0 gives "0.0" and a half-star
                // such as 2.5 gives "2.5", and both reach the default branch.
                switch (String.valueOf(rtb.getRating())) {

                    // For 1 to 3 stars the button reads Send and an apology message is shown; the
                    // feedback field stays hidden.
                    case "1.0":

                        editFeedback.setVisibility(View.GONE);
                        btnRate.setText(context.getResources().getString(ResourceIds.string.Send));
                        imgIcon.setImageResource(ResourceIds.drawable.rating_1);
                        tvTitle.setText(context.getResources().getString(ResourceIds.string.Oh_no));
                        tvContent.setText(context.getResources().getString(ResourceIds.string.Please_leave_us_some_feedback));

                        break;
                    case "2.0":

                        editFeedback.setVisibility(View.GONE);
                        btnRate.setText(context.getResources().getString(ResourceIds.string.Send));
                        imgIcon.setImageResource(ResourceIds.drawable.rating_2);
                        tvTitle.setText(context.getResources().getString(ResourceIds.string.Oh_no));
                        tvContent.setText(context.getResources().getString(ResourceIds.string.Please_leave_us_some_feedback));

                        break;
                    case "3.0":

                        editFeedback.setVisibility(View.GONE);
                        btnRate.setText(context.getResources().getString(ResourceIds.string.Send));
                        imgIcon.setImageResource(ResourceIds.drawable.rating_3);
                        tvTitle.setText(context.getResources().getString(ResourceIds.string.Oh_no));
                        tvContent.setText(context.getResources().getString(ResourceIds.string.Please_leave_us_some_feedback));

                        break;
                    // Four stars get the same rate label as five. The click handler in onclick
                    // uses its own threshold, so a 4.0 rating still takes the send branch.
                    case "4.0":

                        editFeedback.setVisibility(View.GONE);
                        btnRate.setText(context.getResources().getString(ResourceIds.string.rate));
                        imgIcon.setImageResource(ResourceIds.drawable.rating_4);
                        tvTitle.setText(context.getResources().getString(ResourceIds.string.We_like_you_too));
                        tvContent.setText(context.getResources().getString(ResourceIds.string.Thank_for_your_feedback));


                        break;
                    case "5.0":

                        editFeedback.setVisibility(View.GONE);
                        btnRate.setText(context.getResources().getString(ResourceIds.string.rate));
                        imgIcon.setImageResource(ResourceIds.drawable.rating_5);
                        tvTitle.setText(context.getResources().getString(ResourceIds.string.We_like_you_too));
                        tvContent.setText(context.getResources().getString(ResourceIds.string.Thank_for_your_feedback));

                        break;

                    // Covers every value that is not exactly 1.0 to 5.0, including 0.0 after the
                    // user clears the bar.
                    default:
                        btnRate.setText(context.getResources().getString(ResourceIds.string.rate));
                        editFeedback.setVisibility(View.GONE);
                        imgIcon.setImageResource(ResourceIds.drawable.rating_0);
                        tvTitle.setText(context.getResources().getString(ResourceIds.string.We_are_working));
                        tvContent.setText(context.getResources().getString(ResourceIds.string.We_greatly_appreciate));

                }
            }

        });


    }

    /**
     * Returns the string form, such as "4.0" or "2.5", not a number.
     */
    public String getRating() {
        return String.valueOf(rtb.getRating());
    }

    public String getNewName(){
        return editFeedback.getText().toString();
    }

    /**
     * Only the callback is stored; the context argument is not kept, because the constructor
     * already set the field.
     */
    public void init(Context context, OnPress onPress) {
        this.onPress = onPress;
    }

    /**
     * The Rate button splits on the numeric rating, not on the labels set by changeRating. 0 only
     * shows a toast and calls nothing. Above 0 up to 4 inclusive, for example 4.0, it thanks the
     * user, hides both images and calls send(). Above 4, for example 4.5 or 5.0, it shows both
     * images and calls rating().
     */
    public void onclick() {
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rtb.getRating() ==0) {
                    Toast.makeText(context, context.getResources().getString(ResourceIds.string.Please_feedback), Toast.LENGTH_SHORT).show();
                } else if (rtb.getRating()<= 4) {
                    Toast.makeText(context, context.getResources().getString(ResourceIds.string.Thank_for_your_feedback), Toast.LENGTH_SHORT).show();
                    imageView.setVisibility(View.GONE);
                    imgIcon.setVisibility(View.GONE);
                    onPress.send();
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imgIcon.setVisibility(View.VISIBLE);
                    onPress.rating();
                }
            }
        });

        // Later always calls later(), whatever the rating.
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPress.later();
            }
        });
    }



    /**
     * Nothing in this class calls dismiss() or cancel(), so implementations decide when and how to
     * close the dialog.
     */
    public interface OnPress {
        void rating();
        void later();
        void send();
        void cancel();
    }
}
