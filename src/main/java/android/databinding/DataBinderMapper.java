/*
 * Maps between the app's layout resource IDs, the view tags found in inflated layouts, and the
 * binding classes for those layouts. getDataBinder turns a layout ID into a binding object by
 * calling the matching class's static bind method on an existing view. getLayoutId goes the other
 * way, from a tag string of the form "layout/<name>_0" back to the layout ID, so the two can be
 * chained: tag, then ID, then binding. convertBrIdToString turns an integer property ID into its
 * name through a fixed string table. The class holds no instance state, so one instance can serve
 * any number of calls in any order.
 */
package android.databinding;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databinding.DemoGradienttabstripBaseFragmentBinding;
import com.yq008.tinghua.databinding.DemoHomeBinding;
import com.yq008.tinghua.databinding.DemoPermissionBinding;
import com.yq008.tinghua.databinding.DemoUploadImageBinding;
import com.yq008.tinghua.databinding.FragmentBookRecBinding;
import com.yq008.tinghua.databinding.FragmentBookSubBinding;
import com.yq008.tinghua.databinding.FragmentDownloadAlreadyBinding;
import com.yq008.tinghua.databinding.ItemBankCardLayoutBinding;
import com.yq008.tinghua.databinding.ItemBczcHomeLayoutBinding;
import com.yq008.tinghua.databinding.ItemBookMemberLayoutBinding;
import com.yq008.tinghua.databinding.ItemBookRecLayoutBinding;
import com.yq008.tinghua.databinding.ItemBookSubLayoutBinding;
import com.yq008.tinghua.databinding.ItemCoinDetailLayoutBinding;
import com.yq008.tinghua.databinding.ItemCustomBottomBinding;
import com.yq008.tinghua.databinding.ItemCustomerChildBinding;
import com.yq008.tinghua.databinding.ItemDemoHomeBinding;
import com.yq008.tinghua.databinding.ItemDemoListBindingBinding;
import com.yq008.tinghua.databinding.ItemDownloadNowLayoutBinding;
import com.yq008.tinghua.databinding.ItemDownloadedLayoutBinding;
import com.yq008.tinghua.databinding.ItemHomeBottomBannerBinding;
import com.yq008.tinghua.databinding.ItemHomeCnxhLayoutBinding;
import com.yq008.tinghua.databinding.ItemHomeCourseBinding;
import com.yq008.tinghua.databinding.ItemHomeRjylLayoutBinding;
import com.yq008.tinghua.databinding.ItemHotKeySearchBinding;
import com.yq008.tinghua.databinding.ItemHotSearchLayoutBinding;
import com.yq008.tinghua.databinding.ItemJdkcHomeLayoutBinding;
import com.yq008.tinghua.databinding.ItemJdkcListLayoutBinding;
import com.yq008.tinghua.databinding.ItemLessonListLayoutBinding;
import com.yq008.tinghua.databinding.ItemLocalListBindingBinding;
import com.yq008.tinghua.databinding.ItemMemberPlayLayoutBinding;
import com.yq008.tinghua.databinding.ItemMultDownloadBinding;
import com.yq008.tinghua.databinding.ItemPlayCommentLayoutBinding;
import com.yq008.tinghua.databinding.ItemPlayListSelectLayoutBinding;
import com.yq008.tinghua.databinding.ItemRjylListLayoutBinding;
import com.yq008.tinghua.databinding.ItemSearchResultLayoutBinding;
import com.yq008.tinghua.databinding.ItemSettingMessageLayoutBinding;
import com.yq008.tinghua.databinding.ItemShareListLayoutBinding;
import com.yq008.tinghua.databinding.ItemSingleChoiceLayoutBinding;
import com.yq008.tinghua.databinding.ItemSubAddLayoutBinding;
import com.yq008.tinghua.databinding.ItemSubCollectBinding;
import com.yq008.tinghua.databinding.LoginIndexBinding;
import com.yq008.tinghua.databinding.LoginRegesitBinding;

/**
 * Each method is a pure lookup over tables fixed in the code, and no method changes anything here.
 * Adding a bound layout means adding a case to getDataBinder, a matching tag case to getLayoutId,
 * and an import for the new binding class; if any one is left out, that layout resolves to null or
 * 0.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
  /**
   * Resolves layoutId with one switch and returns whatever the matching bind call produces. For
   * example, R.layout.login_index leads to LoginIndexBinding.bind(view, bindingComponent). The
   * view and the component are passed on as given; this method neither inspects nor checks them.
   */
  public android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent bindingComponent, android.view.View view,
      int layoutId) {
    // The case labels are R.layout constants, which is why a switch can be used here. Every branch
    // returns, so no case falls through into the next one.
    switch(layoutId) {
        case R.layout.demo_gradienttabstrip_base_fragment:
          return DemoGradienttabstripBaseFragmentBinding.bind(view, bindingComponent);
        case R.layout.demo_home:
          return DemoHomeBinding.bind(view, bindingComponent);
        case R.layout.demo_permission:
          return DemoPermissionBinding.bind(view, bindingComponent);
        case R.layout.demo_upload_image:
          return DemoUploadImageBinding.bind(view, bindingComponent);
        case R.layout.fragment_book_rec:
          return FragmentBookRecBinding.bind(view, bindingComponent);
        case R.layout.fragment_book_sub:
          return FragmentBookSubBinding.bind(view, bindingComponent);
        case R.layout.fragment_download_already:
          return FragmentDownloadAlreadyBinding.bind(view, bindingComponent);
        case R.layout.item_bank_card_layout:
          return ItemBankCardLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_bczc_home_layout:
          return ItemBczcHomeLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_book_member_layout:
          return ItemBookMemberLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_book_rec_layout:
          return ItemBookRecLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_book_sub_layout:
          return ItemBookSubLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_coin_detail_layout:
          return ItemCoinDetailLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_custom_bottom:
          return ItemCustomBottomBinding.bind(view, bindingComponent);
        case R.layout.item_customer_child:
          return ItemCustomerChildBinding.bind(view, bindingComponent);
        case R.layout.item_demo_home:
          return ItemDemoHomeBinding.bind(view, bindingComponent);
        case R.layout.item_demo_list_binding:
          return ItemDemoListBindingBinding.bind(view, bindingComponent);
        case R.layout.item_download_now_layout:
          return ItemDownloadNowLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_downloaded_layout:
          return ItemDownloadedLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_home_bottom_banner:
          return ItemHomeBottomBannerBinding.bind(view, bindingComponent);
        case R.layout.item_home_cnxh_layout:
          return ItemHomeCnxhLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_home_course:
          return ItemHomeCourseBinding.bind(view, bindingComponent);
        case R.layout.item_home_rjyl_layout:
          return ItemHomeRjylLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_hot_key_search:
          return ItemHotKeySearchBinding.bind(view, bindingComponent);
        case R.layout.item_hot_search_layout:
          return ItemHotSearchLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_jdkc_home_layout:
          return ItemJdkcHomeLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_jdkc_list_layout:
          return ItemJdkcListLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_lesson_list_layout:
          return ItemLessonListLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_local_list_binding:
          return ItemLocalListBindingBinding.bind(view, bindingComponent);
        case R.layout.item_member_play_layout:
          return ItemMemberPlayLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_mult_download:
          return ItemMultDownloadBinding.bind(view, bindingComponent);
        case R.layout.item_play_comment_layout:
          return ItemPlayCommentLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_play_list_select_layout:
          return ItemPlayListSelectLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_rjyl_list_layout:
          return ItemRjylListLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_search_result_layout:
          return ItemSearchResultLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_setting_message_layout:
          return ItemSettingMessageLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_share_list_layout:
          return ItemShareListLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_single_choice_layout:
          return ItemSingleChoiceLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_sub_add_layout:
          return ItemSubAddLayoutBinding.bind(view, bindingComponent);
        case R.layout.item_sub_collect:
          return ItemSubCollectBinding.bind(view, bindingComponent);
        case R.layout.login_index:
          return LoginIndexBinding.bind(view, bindingComponent);
        case R.layout.login_regesit:
          return LoginRegesitBinding.bind(view, bindingComponent);
    }
    // Any layoutId with no case here gets null, including 0 and IDs of layouts that have no
    // binding class. Callers have to be ready for a null binding rather than an exception.
    return null;
  }
  /**
   * The overload for a layout made of several root views has no cases, so every call returns null,
   * whatever views or layoutId it gets. All the layouts above are bound only through the
   * single-view overload.
   */
  android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent bindingComponent, android.view.View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Recovers a layout ID from a root view's tag string and returns 0 when nothing matches. 0 is
   * also what getDataBinder treats as unknown, so a 0 from here leads to a null binding there.
   */
  int getLayoutId(String tag) {
    // Without this check, a null tag would throw a NullPointerException on the hashCode call
    // below. A null tag gets the same "not found" answer, 0, as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The tag's String.hashCode picks the case, so finding a tag takes one switch jump instead of
    // a string comparison against every known tag.
    final int code = tag.hashCode();
    // Each case label is the hash code of the one string its equals check compares against.
    // Renaming a layout therefore means changing both the label and the literal together, or the
    // new tag will never reach its case.
    switch(code) {
      // Worked path: getLayoutId("layout/login_index_0") computes the hash, jumps to the case
      // whose equals check holds that exact string, and returns R.layout.login_index. Passing that
      // to getDataBinder gives a LoginIndexBinding.
      case -1902892743: {
        // A matching hash does not prove the strings are equal, because different strings can
        // share a hash code. This equals check keeps a colliding tag from being taken for this
        // layout.
        if(tag.equals("layout/item_hot_search_layout_0")) {
          return R.layout.item_hot_search_layout;
        }
        // A tag whose hash matches but whose text does not leaves the switch here and ends at the
        // final return 0. Only the exact text with the "_0" suffix matches, so
        // "layout/item_hot_search_layout_1" also gives 0.
        break;
      }
      // Every case below repeats the same hash, equals, return, break pattern, with one layout for
      // each case.
      case -1897974788: {
        if(tag.equals("layout/fragment_download_already_0")) {
          return R.layout.fragment_download_already;
        }
        break;
      }
      case -1884380022: {
        if(tag.equals("layout/item_demo_list_binding_0")) {
          return R.layout.item_demo_list_binding;
        }
        break;
      }
      case -1848502493: {
        if(tag.equals("layout/login_regesit_0")) {
          return R.layout.login_regesit;
        }
        break;
      }
      case -1840531319: {
        if(tag.equals("layout/item_single_choice_layout_0")) {
          return R.layout.item_single_choice_layout;
        }
        break;
      }
      case -1803840760: {
        if(tag.equals("layout/login_index_0")) {
          return R.layout.login_index;
        }
        break;
      }
      case -1772894989: {
        if(tag.equals("layout/item_customer_child_0")) {
          return R.layout.item_customer_child;
        }
        break;
      }
      case -1622496202: {
        if(tag.equals("layout/item_home_rjyl_layout_0")) {
          return R.layout.item_home_rjyl_layout;
        }
        break;
      }
      case -1546454866: {
        if(tag.equals("layout/item_bank_card_layout_0")) {
          return R.layout.item_bank_card_layout;
        }
        break;
      }
      case -1126663443: {
        if(tag.equals("layout/item_search_result_layout_0")) {
          return R.layout.item_search_result_layout;
        }
        break;
      }
      case -1066212810: {
        if(tag.equals("layout/item_jdkc_list_layout_0")) {
          return R.layout.item_jdkc_list_layout;
        }
        break;
      }
      case -871708020: {
        if(tag.equals("layout/item_downloaded_layout_0")) {
          return R.layout.item_downloaded_layout;
        }
        break;
      }
      // Tags are compared in full with their "layout/" prefix. A bare "demo_home_0" has a
      // different hash and does not match this case.
      case -660383929: {
        if(tag.equals("layout/demo_home_0")) {
          return R.layout.demo_home;
        }
        break;
      }
      case -535500203: {
        if(tag.equals("layout/fragment_book_rec_0")) {
          return R.layout.fragment_book_rec;
        }
        break;
      }
      case -534100987: {
        if(tag.equals("layout/fragment_book_sub_0")) {
          return R.layout.fragment_book_sub;
        }
        break;
      }
      case -509448343: {
        if(tag.equals("layout/item_book_sub_layout_0")) {
          return R.layout.item_book_sub_layout;
        }
        break;
      }
      case -457059295: {
        if(tag.equals("layout/item_play_list_select_layout_0")) {
          return R.layout.item_play_list_select_layout;
        }
        break;
      }
      case -285861567: {
        if(tag.equals("layout/item_mult_download_0")) {
          return R.layout.item_mult_download;
        }
        break;
      }
      case -106347736: {
        if(tag.equals("layout/item_member_play_layout_0")) {
          return R.layout.item_member_play_layout;
        }
        break;
      }
      case -19914126: {
        if(tag.equals("layout/item_hot_key_search_0")) {
          return R.layout.item_hot_key_search;
        }
        break;
      }
      // Case labels run in increasing order of hash, both negative and positive. That order has no
      // effect on the result; it only helps when checking a new label by eye.
      case 30914295: {
        if(tag.equals("layout/demo_permission_0")) {
          return R.layout.demo_permission;
        }
        break;
      }
      case 314649840: {
        if(tag.equals("layout/item_local_list_binding_0")) {
          return R.layout.item_local_list_binding;
        }
        break;
      }
      case 458856837: {
        if(tag.equals("layout/demo_upload_image_0")) {
          return R.layout.demo_upload_image;
        }
        break;
      }
      case 521987573: {
        if(tag.equals("layout/item_sub_collect_0")) {
          return R.layout.item_sub_collect;
        }
        break;
      }
      case 691660845: {
        if(tag.equals("layout/item_bczc_home_layout_0")) {
          return R.layout.item_bczc_home_layout;
        }
        break;
      }
      case 719078356: {
        if(tag.equals("layout/item_download_now_layout_0")) {
          return R.layout.item_download_now_layout;
        }
        break;
      }
      case 736332568: {
        if(tag.equals("layout/item_home_bottom_banner_0")) {
          return R.layout.item_home_bottom_banner;
        }
        break;
      }
      case 990842385: {
        if(tag.equals("layout/item_book_member_layout_0")) {
          return R.layout.item_book_member_layout;
        }
        break;
      }
      case 999970682: {
        if(tag.equals("layout/demo_gradienttabstrip_base_fragment_0")) {
          return R.layout.demo_gradienttabstrip_base_fragment;
        }
        break;
      }
      case 1202587055: {
        if(tag.equals("layout/item_rjyl_list_layout_0")) {
          return R.layout.item_rjyl_list_layout;
        }
        break;
      }
      case 1292735125: {
        if(tag.equals("layout/item_share_list_layout_0")) {
          return R.layout.item_share_list_layout;
        }
        break;
      }
      case 1341365443: {
        if(tag.equals("layout/item_custom_bottom_0")) {
          return R.layout.item_custom_bottom;
        }
        break;
      }
      case 1342884677: {
        if(tag.equals("layout/item_home_course_0")) {
          return R.layout.item_home_course;
        }
        break;
      }
      case 1384368924: {
        if(tag.equals("layout/item_lesson_list_layout_0")) {
          return R.layout.item_lesson_list_layout;
        }
        break;
      }
      case 1413632447: {
        if(tag.equals("layout/item_play_comment_layout_0")) {
          return R.layout.item_play_comment_layout;
        }
        break;
      }
      case 1509721029: {
        if(tag.equals("layout/item_demo_home_0")) {
          return R.layout.item_demo_home;
        }
        break;
      }
      case 1582917862: {
        if(tag.equals("layout/item_home_cnxh_layout_0")) {
          return R.layout.item_home_cnxh_layout;
        }
        break;
      }
      case 1676060457: {
        if(tag.equals("layout/item_setting_message_layout_0")) {
          return R.layout.item_setting_message_layout;
        }
        break;
      }
      case 1726404373: {
        if(tag.equals("layout/item_jdkc_home_layout_0")) {
          return R.layout.item_jdkc_home_layout;
        }
        break;
      }
      case 1749688802: {
        if(tag.equals("layout/item_coin_detail_layout_0")) {
          return R.layout.item_coin_detail_layout;
        }
        break;
      }
      case 2077673567: {
        if(tag.equals("layout/item_sub_add_layout_0")) {
          return R.layout.item_sub_add_layout;
        }
        break;
      }
      // The hash closest to the top of the int range still fits in a plain int case label. The
      // labels need no cast or widening, since hashCode returns an int.
      case 2146373401: {
        if(tag.equals("layout/item_book_rec_layout_0")) {
          return R.layout.item_book_rec_layout;
        }
        break;
      }
    }
    // Reached for an empty string, for any tag not listed, and for every hash match whose equals
    // check failed.
    return 0;
  }
  /**
   * Turns a property ID into its name by using the ID directly as an index into
   * InnerBrLookup.sKeys. ID 0 gives "_all", ID 40 gives "id", and ID 61, the last slot, gives
   * "vip".
   */
  String convertBrIdToString(int id) {
    // The check on both ends stops negative or too-large IDs from throwing
    // ArrayIndexOutOfBoundsException; they give null instead. The table has 62 entries, so 62 and
    // -1 both return null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // The entry is returned as stored, with no copy or change, so the ID-to-name pairing depends
    // only on where the name sits in sKeys.
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Nested and private so that sKeys belongs to this class alone. Because it is a static nested
   * class, the table is built when it is first used, not when the mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Names are kept in ascending character order. Underscore-prefixed names come first, and
     * "cardNumber" comes before "cardtype" because uppercase letters sort before lowercase.
     * Putting a new name into the middle moves every later name to a new index, so every ID after
     * it would resolve to a different name.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"_checked"
      ,"_loaded"
      ,"_playing"
      ,"a_content"
      ,"a_cover"
      ,"a_describe"
      ,"a_duration"
      ,"a_edit_time"
      ,"a_id"
      ,"a_reading"
      ,"a_size"
      ,"a_title"
      ,"act"
      ,"add_time"
      ,"am_add_time"
      ,"am_content"
      ,"am_id"
      ,"balance"
      ,"bank"
      ,"branch"
      ,"cardNumber"
      ,"cardViewBgColor"
      ,"cardtype"
      ,"checked"
      ,"collect"
      ,"content"
      ,"ct_id"
      ,"ct_name"
      ,"ct_pid"
      ,"ct_pname"
      ,"data"
      ,"demoPermissionAct"
      ,"describe"
      ,"downloadPro"
      ,"duration_format"
      ,"hasRead"
      ,"head"
      ,"icon"
      ,"icon_type"
      ,"id"
      ,"index"
      ,"is_collect"
      ,"is_show"
      ,"m_id"
      ,"msg"
      ,"name"
      ,"presenter"
      ,"pro_text"
      ,"progress"
      ,"status"
      ,"subscribe"
      ,"time"
      ,"time_format"
      ,"title"
      ,"truename"
      ,"u_head"
      ,"u_name"
      ,"ub_id"
      ,"user_id"
      ,"view"
      ,"vip"
    };
  }
}
