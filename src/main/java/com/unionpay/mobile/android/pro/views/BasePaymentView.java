/*
 * Base page of the payment flow: it sends the order's init request when built and rebuilds the
 * card buttons, inputs and action buttons from each successful server answer. Requests run on a
 * worker thread, and their answers come back through the main-thread handler into handleResponse,
 * which updates the shared TradeModel. Pages stack through the context, which must be a
 * PayActivity for open, goBack and submitPay, and they share one loading dialog. Subclasses change
 * behaviour by replacing the four click listeners and by overriding showError, readCard and the
 * wallet bind hooks.
 */
package com.unionpay.mobile.android.pro.views;

import android.app.*;
import android.content.*;
import android.os.Handler;
import android.view.View;
import android.widget.*;

import com.unionpay.mobile.android.hce.*;
import com.unionpay.mobile.android.languages.LanguageStrings;
import com.unionpay.mobile.android.model.*;
import com.unionpay.mobile.android.upviews.*;
import com.unionpay.mobile.android.utils.*;
import com.unionpay.mobile.android.views.order.OrderStatus;
import com.unionpay.uppay.PayActivity;

import org.json.*;

// The root of every page: title, cards, the order's inputs and actions, pay and back.
public class BasePaymentView extends LinearLayout {
    /**
     * Field initialisers run after super(context), so getContext already returns the context here.
     */
    protected final Context context = getContext();
    protected final TradeModel payInfo;
    /**
     * Tied to the looper of the thread that builds the page, so the answers posted to it touch
     * views on that thread.
     */
    final Handler handler = new Handler(new ResultMessageHandler(this));
    HceServiceConnection hceConnection;
    InputGroup inputGroup;
    LoadingDialog progressDialog = new LoadingDialog(this.context);
    final TitleBar titleBar = new TitleBar(this.context);
    final LinearLayout cardLayout = new LinearLayout(this.context);
    final LinearLayout inputLayout = new LinearLayout(this.context);
    JSONObject contentData = new JSONObject();
    final String pageName = getClass().getSimpleName();
    String selectedCard;
    boolean pendingQuery;
    boolean clickBlocked;
    String lastRequest;
    Dialog popup;
    // Subclasses set their own before the answer to init draws the buttons.
    View.OnClickListener cardListener = new SelectTagAltClickListener(this);
    View.OnClickListener actionListener = new SubmitCarrier9ClickListener(this);
    View.OnClickListener payListener = new PayClickListener(this);
    View.OnClickListener backListener = new CardCheckStepClickListener(this);

    public BasePaymentView(Context context, TradeModel payInfo) {
        super(context);
        this.payInfo = payInfo;
        setOrientation(VERTICAL);
        this.inputLayout.setOrientation(VERTICAL);
        this.titleBar.setText(this.pageName);
        this.titleBar.setBackgroundColor(-16686660);
        this.titleBar.setMode(0);
        addView(this.titleBar);
        addView(this.cardLayout);
        addView(this.inputLayout);
        // Sent from the base constructor, before any subclass field values exist; the answer is
        // handled later on the main thread.
        send("init", "");
    }

    /**
     * Goes through the overridable showError, so a PaymentView shows a popup instead of a toast.
     */
    static void showErrorMessage(BasePaymentView view, String message) { view.showError(message, false); }

    static boolean isApproved(JSONObject result) { return result.optBoolean("approved"); }

    static String getSelectedCard(BasePaymentView view) { return view.selectedCard; }

    static void sendCardPay(BasePaymentView view, String text, String card) {
        view.sendPay(text, "\"card\":" + JSONObject.quote(card));
    }

    static void showLoading(BasePaymentView view) { view.progressDialog.show(LanguageStrings.instance.loadingText); }

    static void queryStatus(BasePaymentView view) { view.send("query", ""); }

    static void blockClicks(BasePaymentView view) { view.clickBlocked = true; }

    static void sendAction(BasePaymentView view, String action, String value) { view.send(action, value); }

    static void trackEvent(Context context, String event) { LogUtils.log("uppay", "event " + event); }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach tie wallet binding to the page being on screen; setContentView for
        // another page detaches this one.
        bindHceHandler(this.handler);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindServices();
    }

    /**
     * Empty here; pages that talk to wallets override this and unbindServices.
     */
    protected void bindHceHandler(Handler handler) {
    }

    protected void readCard(String cardId, String extra) {
        PbocPayView page = new PbocPayView(this.context, this.payInfo);
        // Marks that a PbocPayView sits on the stack above the page that opened it.
        this.payInfo.hasExtraPage = true;
        open(page, cardId);
        page.readCard(cardId, extra);
    }

    protected boolean isPbocMode() { return !AppConfig.pbocUnavailable; }

    protected void unbindServices() {
    }

    // The next page's answer dismisses this loading dialog.
    void open(BasePaymentView page, String cardId) {
        // Set before the new page's init answer can run, because that answer waits for the main
        // thread this method is using.
        page.selectedCard = cardId;
        page.progressDialog = this.progressDialog;
        ((PayActivity)this.context).showPage(page);
    }

    boolean isClickBlocked() { return this.clickBlocked; }

    void goBack() { ((PayActivity)this.context).goBack(); }

    void closeView() { goBack(); }

    void showMessage(String message) { Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show(); }

    protected void showError(String message, boolean close) {
        this.progressDialog.dismiss();
        this.clickBlocked = false;
        showMessage(message);
        if (close) closeView();
    }

    void showPopup(String message, String first, View.OnClickListener firstListener, String second, View.OnClickListener secondListener) {
        this.progressDialog.dismiss();
        LinearLayout layout = new LinearLayout(this.context);
        addButton(layout, first, firstListener);
        addButton(layout, second, secondListener);
        this.popup = new AlertDialog.Builder(this.context).setMessage(message).setView(layout).show();
    }

    void dismissPopup() { if (this.popup != null) this.popup.dismiss(); }

    Button addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this.context);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
        return button;
    }

    void submitPay(String payRequest) {
        this.hceConnection = ((HceProvider)((PayActivity)this.context).lookup(HceProvider.class.toString())).submitPay(this.handler, payRequest);
        // When a wallet took the request, message 2006 is queued for 30 seconds later; otherwise
        // the request goes to the server with the input text and the selected card.
        if (this.hceConnection != null) this.handler.sendEmptyMessageDelayed(2006, 30000);
        else sendCardPay(this, this.inputGroup.getResult().text, this.selectedCard);
    }

    /**
     * Example: text "a":"1" and field "card":"622" give "a":"1","card":"622"; empty text gives the
     * field alone.
     */
    void sendPay(String text, String field) { send("pay", (text.isEmpty() ? "" : text + ",") + field); }

    void send(String action, String fields) { post(this.payInfo.request(action, fields)); }

    void post(String request) {
        // Recorded before the thread starts, so a resend or a test sees it at once.
        this.lastRequest = request;
        new Thread(() -> {
            ServerResponse response = ServerResponse.send(this.payInfo.server, request);
            this.handler.post(() -> handleResponse(response));
        }).start();
    }

    protected void handleResponse(ServerResponse response) {
        // A null answer shows the order's default error; a non-00 answer shows the server's
        // message.
        if ((response == null) || !"00".equals(response.resp)) {
            showError((response == null) ? this.payInfo.defaultError : response.msg, false);
            return;
        }
        this.progressDialog.dismiss();
        this.clickBlocked = false;
        // valueOf needs the exact name DEFAULT, PENDING or PAID and throws on anything else.
        if (response.status != null) this.payInfo.status = OrderStatus.valueOf(response.status);
        // Recomputed on every success, so a later status other than PENDING clears it.
        this.pendingQuery = (this.payInfo.status == OrderStatus.PENDING);
        if (response.msg != null) showMessage(response.msg);
        if (response.content != null) {
            this.contentData = response.content;
            // Both layouts are cleared first, so the new content replaces the old buttons instead
            // of adding to them.
            this.cardLayout.removeAllViews();
            this.inputLayout.removeAllViews();
            initContent();
            showContent(this.contentData);
        }
    }

    protected void reportResult(String message, String result) {
        Activity activity = (Activity)this.context;
        // The caller reads pay_result and msg from the returned Intent.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("pay_result", result).putExtra("msg", message));
        activity.finish();
    }

    /**
     * The holder runs discovery at once, so the card data is in before showContent draws the
     * inputs.
     */
    void initContent() { new PbocEngineHolder(this); }

    void showContent(JSONObject content) {
        this.payInfo.payRequest = JsonUtils.getString(content, "payRequest");
        this.payInfo.useAltCarrierType = content.optBoolean("useAltCarrierType");
        AppConfig.reportFailure = content.optBoolean("reportFailure");
        this.inputGroup = new InputGroup(this.context, content.optJSONArray("inputs"));
        this.inputLayout.addView(this.inputGroup);
        JSONArray actions = content.optJSONArray("actions");
        // Each action button carries its JSON object as a tag, for the action listener to read.
        for (int i = 0; (actions != null) && (i < actions.length()); i++) addButton(this.inputLayout, actions.optJSONObject(i).optString("label"), this.actionListener).setTag(actions.optJSONObject(i));
        // Pay and Back always come last, after the inputs and actions.
        addButton(this.inputLayout, "Pay", this.payListener);
        addButton(this.inputLayout, "Back", this.backListener);
    }
}
