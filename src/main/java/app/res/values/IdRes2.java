package app.res.values;

import com.rose.lily.R;

/**
 * View ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class IdRes2 {

    private IdRes2() {
    }

    public static final int a = R.id.a;
    public static final int avi = R.id.avi;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_confirm = R.id.btn_confirm;
    public static final int btn_left = R.id.btn_left;
    public static final int btn_open = R.id.btn_open;
    public static final int btn_right = R.id.btn_right;
    public static final int cancel = R.id.cancel;
    public static final int cash_bg = R.id.cash_bg;
    public static final int cash_fg = R.id.cash_fg;
    public static final int cash_in_ecoin = R.id.cash_in_ecoin;
    public static final int cash_title = R.id.cash_title;
    public static final int check_box = R.id.check_box;
    public static final int cl_card = R.id.cl_card;
    public static final int content_view = R.id.content_view;
    public static final int custom_tool_bar = R.id.custom_tool_bar;
    public static final int first_img = R.id.first_img;
    public static final int fl_title = R.id.fl_title;
    public static final int guide_line_left = R.id.guide_line_left;
    public static final int guide_line_right = R.id.guide_line_right;
    public static final int guide_line_top = R.id.guide_line_top;
    public static final int help = R.id.help;
    public static final int ib_close = R.id.ib_close;
    public static final int icon_back = R.id.icon_back;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_qa = R.id.iv_qa;
    public static final int iv_title = R.id.iv_title;
    public static final int line1 = R.id.line1;
    public static final int line2 = R.id.line2;
    public static final int ll_qa = R.id.ll_qa;
    public static final int loading_view = R.id.loading_view;
    public static final int msg = R.id.msg;
    public static final int pay_paypal = R.id.pay_paypal;
    public static final int pay_view = R.id.pay_view;
    public static final int pay_wx = R.id.pay_wx;
    public static final int pay_zfb = R.id.pay_zfb;
    public static final int price_recycler = R.id.price_recycler;
    public static final int recycler_view = R.id.recycler_view;
    public static final int share_view = R.id.share_view;
    public static final int submit = R.id.submit;
    public static final int tv = R.id.tv;
    public static final int tv_agree = R.id.tv_agree;
    public static final int tv_cash_in_record = R.id.tv_cash_in_record;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_qa_desc = R.id.tv_qa_desc;
    public static final int tv_reject = R.id.tv_reject;
    public static final int tv_text = R.id.tv_text;
    public static final int tv_tip = R.id.tv_tip;
    public static final int tv_title = R.id.tv_title;
    public static final int view_cash_title_shader = R.id.view_cash_title_shader;
    public static final int warm_prompt = R.id.warm_prompt;
    public static final int warm_prompt_info = R.id.warm_prompt_info;
    public static final int web_view = R.id.web_view;
}
