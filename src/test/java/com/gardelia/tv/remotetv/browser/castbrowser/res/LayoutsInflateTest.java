package com.gardelia.tv.remotetv.browser.castbrowser.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every layout inflates, and holds the views its binding class or its callers look up by id. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    /** Layout name, then the ids of the views its binding (or its callers) finds in it. */
    private static final String[] LAYOUTS = {
            "activity: toolbar empty_view loading_view swipe_refresh fab recycler_view",
            "activity_audio_on_phone: banner_all container ic_audio ic_mode ic_next ic_play ic_previous ic_queue_phone iv_back iv_casting layout_content layout_control seekbar_controller shimmer tv_title txt_duration txt_realtime video",
            "activity_cast_photo: banner_all card_view content_layout ic_back ic_casting image layout_image layout_title rcv_queue_image shimmer txt_title",
            "activity_cast_tv_tutorial: banner_all button_got_it iv_back shimmer tv_title",
            "activity_choose_tvbrand: btnContinue native_ads rcv_tv_brand rl_native title_choose_tv_brand tv_brand",
            "activity_crop: btn_cancel tv_title crop_image_view rv_crop_options tvReset btnCrop",
            "activity_devices: btnTryAgain casting content_layout description fr_ads ic_back ic_next ic_rescan ic_router layout_title load_file name rcv_devices rl_no_device rl_no_device_full_ads web_browser_cast",
            "activity_file_manager: toolbar toolbar_menu ll_selection_bar rcv_all_files btn_done",
            "activity_intro: btnNext btnStart cricle_1 cricle_2 cricle_3 cricle_4 fr_ads ll_cricle rl_bottom rlBottom rl_native tv_content tv_title view_pager2",
            "activity_language: ctr_toolbar fr_ads iv_back iv_done llBot rcv_data tv_sub_title tv_title tv_title_start",
            "activity_main: banner_all card_view category_layout content content_layout enter_cast_layout ic_menu ic_play_cast ic_premium img_file_cast layout_ads layout_control layout_image_music name_cast native_ads rate_layout rl_native shimmer txt_path",
            "activity_media_on_phone: banner_all container ic_audio ic_mode ic_next ic_play ic_previous ic_queue_phone iv_back iv_casting layout_content layout_control seekbar_controller shimmer tv_title txt_duration txt_realtime video",
            "activity_menu: banner_all content_layout ctr_history ic_back ic_bookmark ic_favorite ic_help ic_mirror ic_more_app ic_play_list ic_premium ic_rate ic_recent_video ic_setting layout_bookmark layout_favorite layout_file layout_help layout_mirror layout_more_app layout_playlist layout_premium layout_rate layout_recent layout_setting layout_title shimmer shimmer",
            "activity_mirroring: button_browser button_smart_tv fr_ads ic_back ic_tutorial layout_title title",
            "activity_mirroring_web_browser: banner_all button_start ic_back ic_order_layout ip_view layout_title shimmer title tv_ip",
            "activity_permission: iv_tick_audio iv_tick_per iv_tick_per_notifi ll_permiss native_ads rl_allow rl_audio rl_native rl_notifi tv_content_per tv_grant",
            "activity_photo: card_view content ctr_search edt_search fr_ads ic_play_cast img_file_cast iv_back iv_casting iv_more iv_photo iv_search layout_control layout_image_music name_cast rcv_photo rl_native tv_file_name tv_time tv_title txt_path v_no_data",
            "activity_photo_online: card_top edt_search iv_back iv_cast iv_clean_search iv_no_file iv_search rcv_data",
            "activity_pick_image: close tv_category done photo_recycler_view list_folder_container selected_layout selected_photo_recycler_view",
            "activity_play_media: content_layout fr_ads ic_back ic_casting ic_down ic_fast_forward ic_mode ic_mute ic_next ic_play ic_previous ic_queue ic_rewind ic_stop ic_up ic_volume layout_mode layout_mute layout_queue layout_stop layout_title layout_volume seekbar_controller txt_duration txt_mute txt_realtime txt_title txt_value_volume txt_volume",
            "activity_playlist: banner_all card_icon ic_icon iv_back iv_create_playlist iv_more iv_no_playlist rcv_data shimmer tv_create_playlist tv_description tv_title tv_title1",
            "activity_premium: btn_policy btn_term iv_close ll_free_trial ll_year price_lifetime price_month price_year rl_lifetime rl_month rl_year tv_free_trial tv_terms",
            "activity_recent: banner_all card_icon card_view content content_layout ic_back ic_icon ic_order_layout ic_play_cast img_file_cast iv_more iv_no_file layout_control layout_image_music layout_title name_cast rcv_photo shimmer title tv_description tv_title1 txt_path",
            "activity_show_on_phone: banner_all container ic_audio ic_mode ic_next ic_play ic_previous ic_queue_phone iv_back iv_casting layout_content layout_control seekbar_controller shimmer tv_title txt_duration txt_realtime video",
            "activity_splash: gf_splash layout_load_ads progressBar tv_load tvProgress",
            "activity_uninstall: btn_dont_uninstall btn_start btn_start2 fr_native_ads img_back layout_reason_1 layout_reason_2 rl_native tv_header tv_reason tv_reason2 tv_still_uninstall",
            "activity_uninstall_reason: bottom_layout btn_cancel btn_uninstall cboxOther checkBoxDifficult edtOther img_back layout_header",
            "activity_web_browser_cast: banner_all ic_back ic_order_layout ic_wifi_check ip_view layout_title shimmer title tv_ip",
            "activity_web_browser_tutorial: banner_all button_got_it iv_back ln_banner native_ads rl_native shimmer tv_title",
            "activity_webmedia: button_back button_clear button_forward button_home button_list_video button_reload control_layout edt_url ic_back ic_cast txt_title webView",
            "activity_wellcome: ctr_cast ctr_connect_tv ctr_mirror img_1 img_2 img_3 iv_mirror iv_mirror_2 iv_mirror_3 ll_permiss name_device name_device_2 name_device_3 text_cast_1 text_cast_2 text_cast_3 text_cast_4 tv_title",
            "ad_native_fullscreen: ad_advertiser ad_app_icon ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "ads_shimmer_native: ad_advertiser ad_app_icon ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "ads_shimmer_native_lang: ad_advertiser ad_app_icon ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "ads_shimmer_native_small: ad_advertiser ad_app_icon ad_body ad_call_to_action ad_headline ad_unit_content",
            "ads_shimmer_native_small_media: ad_advertiser ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "auth_account: progress",
            "bottom_add_to_playlist: crv_top iv_back rcv_data",
            "bottom_queue: crv_top iv_back rcv_data tv_count tv_title",
            "bottom_sheet_file_function: func_add_to_favorite func_add_to_playlist func_cast func_delete func_delete_from_playlist func_delete_from_recent func_play_on_phone ic_thumb tv_add_favorite tv_info tv_name",
            "bottom_sheet_rating: button_good button_not_really iv_close iv_emoji tv_des",
            "bottom_sheet_thanks: button_ok iv_close iv_emoji tv_des",
            "bottom_sheet_web_item: iv_close rcv_item tv_title",
            "browser_cast_view:",
            "custom_native_ad: ad_advertiser ad_app_icon ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "custom_native_ad_permission: ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "custom_native_ads_home: ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "dialog_back_to_home: btnCancel btnContinue native_ads",
            "dialog_buy_remove_ads: btn_buy_now iv_close tv_cost tv_price",
            "dialog_confirm: btn_no btn_yes name txt_content",
            "dialog_create_playlist: edt_name iv_clean tv_cancel tv_save tv_title",
            "dialog_disconnect_device: btn_no btn_yes name txt_content",
            "dialog_downloading: dot_1 ic_dot_2 ic_phone ic_tv ic_wifi txt_title",
            "dialog_feedback: btn_cancel btn_no btn_submit btn_yes edt_cast_from edt_cast_to edt_other_helpful layout_title",
            "dialog_loading: load_file native_ads",
            "dialog_loading_api: load_file",
            "dialog_permission: tv_allow",
            "dialog_permission_home: btnNotification btnStorage fr_ads iv_close iv_tick_per iv_tick_per_notifi rl_allow rl_notifi tv_content_per",
            "dialog_permission_notificaion: btnCancel btnContinue",
            "dialog_question: tv_cancel tv_content tv_ok tv_title",
            "dialog_rating_app: btnLater btnRate creenRating editFeedback guideline1 guideline2 guideline3 imageView imgIcon rtb textbest tvContent tvTitle",
            "dialog_receive_gift: btn_receive container content image_background iv_close tv_cost tv_price tv_sale",
            "dialog_receiver_a_gift: btn_receive iv_close",
            "dialog_scan_devices: btn_candle ic_rescan ic_wifi layout layout_scanning layout_title lineBottom rcl_router scanning_1 scanning_2 txt_cast_to txt_connect txt_no_devices txt_state_wifi web_browser_cast",
            "dialog_sub_status: btnClose",
            "item_all_file_folder: im_checked im_icon im_next ll_icon tv_description tv_title tvTotal",
            "item_audio: iv_more iv_photo tv_file_name tv_time",
            "item_base_crop: im_crop tv_title view_line",
            "item_directory_album: iv_dir_cover tv_dir_count tv_dir_name",
            "item_file: file_image",
            "item_file_horizontal: im_icon tv_name",
            "item_file_vertical: content im_icon im_more tv_size tv_title view_line",
            "item_help_guide: img_intro",
            "item_image: image_view iv_selected",
            "item_language: ivBackground iv_flag lavLanguageTab rd_checked tv_language",
            "item_photo: iv_more iv_photo tv_file_name tv_time",
            "item_photo_online: iv_photo",
            "item_playlist_1: card_icon iv_icon tv_description tv_title",
            "item_playlist_2: card_icon ic_icon iv_more tv_description tv_title",
            "item_queue: iv_close iv_photo tv_file_name tv_time",
            "item_queue_images: bg_selected card_view ic_image",
            "item_router: casting description ic_next ic_router name",
            "item_tv_brand: img_brand isCheck txt_brand_name",
            "item_videos: iv_more iv_photo tv_file_name tv_time",
            "item_web_media: info iv_video ll_resolution tv_file_name tv_file_type tv_resolution",
            "layout_cast_category: audios drive image_online images tv_title videos you_tobe",
            "layout_cast_main: cast_func description ic_cast ic_next note",
            "layout_enter_cast: ctr_cast ctr_mirror img_1 img_2 iv_mirror iv_mirror_2 name_device name_device_2 text_cast_1 text_cast_2 text_cast_3",
            "layout_item_file: iv_more iv_photo tv_file_name tv_time",
            "layout_item_main: ic_item rl_main rlView txt_name txt_sub_name",
            "layout_native: ad_advertiser ad_app_icon ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "layout_native_lang: ad_advertiser ad_app_icon ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "layout_native_small: ad_advertiser ad_app_icon ad_body ad_call_to_action ad_headline ad_unit_content",
            "layout_native_small_media: ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "layout_native_small_media_full: ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "layout_native_top: ad_advertiser ad_app_icon ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "layout_nativel_media_top_full: ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "layout_rate: ic_1 ic_2 ic_3 ic_4 ic_5 ic_rate txt_rate",
            "native_fullscreen_dialog: adLabel closeAdButton nativeAdContainer",
            "picker_item_directory: iv_dir_cover tv_dir_name tv_dir_count",
            "picker_item_directory_2: iv_dir_cover iv_next tv_dir_name",
            "popup_close_app_dlg: flPopupCloseAppAds iv_exit tvPopupCloseAppNo tvPopupCloseAppTitle tvPopupCloseAppYes tv_title vPopupCloseAppDivider",
    };

    /**
     * Views whose classes are not on the class path yet (their libraries or the app's own class are
     * brought in by other work). While a class can't be loaded, it is inflated as the plain view
     * named here, so the rest of its layout is still checked.
     */
    private static final Map<String, String> NOT_ON_CLASS_PATH_YET = Map.of(
            "com.google.android.gms.ads.nativead.NativeAdView", "FrameLayout",
            "com.google.android.gms.ads.nativead.MediaView", "FrameLayout",
            "com.facebook.shimmer.ShimmerFrameLayout", "FrameLayout",
            "com.makeramen.roundedimageview.RoundedImageView", "ImageView",
            "de.hdodenhof.circleimageview.CircleImageView", "ImageView",
            "com.airbnb.lottie.LottieAnimationView", "ImageView",
            "androidx.swiperefreshlayout.widget.SwipeRefreshLayout", "FrameLayout",
            "com.gardelia.tv.remotetv.browser.castbrowser.widget.CustomViewItemMain", "LinearLayout",
            "com.weldator.baseproject.crop.cropper.CropImageView", "ImageView");

    @Test
    public void everyLayoutInflatesWithItsViews() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
                return onCreateView(name, c, attrs);
            }

            @Override
            public View onCreateView(String name, Context c, AttributeSet attrs) {
                String plain = NOT_ON_CLASS_PATH_YET.get(name);
                if (plain == null) return null;
                try {
                    Class.forName(name);
                    return null;
                } catch (ClassNotFoundException e) {
                    return plain.equals("ImageView") ? new ImageView(c, attrs)
                            : plain.equals("LinearLayout") ? new LinearLayout(c, attrs) : new FrameLayout(c, attrs);
                }
            }
        });
        List<String> missing = new ArrayList<>();
        for (String row : LAYOUTS) {
            String name = row.substring(0, row.indexOf(':'));
            int layout = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            View root = inflater.inflate(layout, new FrameLayout(context), false);
            for (String id : row.substring(row.indexOf(':') + 1).trim().split(" ")) {
                if (id.isEmpty()) continue;
                View view = root.findViewById(context.getResources().getIdentifier(id, "id", context.getPackageName()));
                if (view == null) missing.add(name + "/" + id);
                // The banner plugin takes the shimmer as a ViewGroup.
                if (id.equals("shimmer")) assertTrue(name, view instanceof ViewGroup);
            }
        }
        assertEquals(102, LAYOUTS.length);
        assertEquals(List.of(), missing);
    }
}
