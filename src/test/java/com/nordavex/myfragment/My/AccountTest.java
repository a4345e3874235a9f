/*
 * Covers login and sign-up: password login from the My tab, QQ, Wechat and Weibo login through
 * ShareSDK with user ids set as system properties, phone registration and password reset by SMS
 * code, and the refusals for an empty name, a malformed phone and a wrong code. Each flow is
 * followed screen by screen and ends in assertLoggedIn, which checks the intent to MainTab, the
 * stored user name and the name shown on a rebuilt My tab. SMS codes are read from MyRoutes.codes
 * under phone#kind keys: 1 for registration and 2 for reset. signOutPlatforms runs after every
 * test so platform ids never carry over into the next test.
 */
package com.nordavex.myfragment.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.AppTest;
import com.nordavex.myfragment.My.activity.MyEnterActivity;
import com.nordavex.myfragment.My.activity.MyForgetPasswordActivity;
import com.nordavex.myfragment.My.activity.MyNewPasswordActivity;
import com.nordavex.myfragment.My.activity.MyNoteCodeActivity;
import com.nordavex.myfragment.My.activity.MyRegisterActivity;
import com.nordavex.myfragment.My.activity.MySetupUserPsdActivity;
import com.nordavex.myfragment.My.activity.MyUserServiceAgreementActivity;
import com.nordavex.myfragment.My.activity.MydoginActivity;
import com.nordavex.myfragment.My.activity.ThirdLoginAccountActivity;
import com.nordavex.myfragment.My.activity.ThirdLoginBindActivity;
import com.nordavex.myfragment.My.activity.ThirdLoginRegisterActivity;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.Tab.MainTab;
import com.nordavex.stub.CoreRoutes;
import com.nordavex.stub.MyRoutes;
import com.nordavex.stub.Store;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends AppTest {
    @After
    public void signOutPlatforms() {
        for (String p : new String[]{"QQ", "Wechat", "SinaWeibo"}) {
            System.clearProperty("sharesdk." + p + ".userId");
            cn.sharesdk.framework.ShareSDK.getPlatform(p).removeAccount();
        }
    }

    @Test
    public void passwordLoginFromTheMyTabShowsTheServersMsgThenLogsIn() {
        MainTab tab = tab(5);
        // The click is retried inside waitFor until performClick returns true, meaning the My
        // tab's click listener has been set.
        waitFor(() -> tab.findViewById(R.id.ll_e).performClick());
        MyEnterActivity a = follow(tab, MyEnterActivity.class);
        type(a, R.id.et_phone, "zhangsan");
        type(a, R.id.et_pass, "wrong");
        a.findViewById(R.id.btn_enter).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.et_pass, "123456");
        a.findViewById(R.id.btn_enter).performClick();
        assertLoggedIn(a, "zhangsan");
    }

    @Test
    public void emptyUserNameAsksForItAndSendsNothing() {
        MyEnterActivity a = Robolectric.buildActivity(MyEnterActivity.class).setup().get();
        type(a, R.id.et_pass, "123456");
        a.findViewById(R.id.btn_enter).performClick();
        // The empty name is refused before any request goes out, so the toast is checked at once
        // without waiting.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // Idling a second lets any late work run, so the null next activity and the empty stored
        // name show that nothing was sent or saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", TotalApi.getuname(a));
    }

    @Test
    public void boundQqLogsInAndTheVariantLoginScreenLogsTheSignedInQqAccountIn() {
        // This QQ id is already bound to lisi, so login goes straight to the My tab.
        System.setProperty("sharesdk.QQ.userId", "QQ-7731002");
        MyEnterActivity a = Robolectric.buildActivity(MyEnterActivity.class).setup().get();
        a.findViewById(R.id.ll_qq).performClick();
        assertLoggedIn(a, "lisi");

        // QQ stays signed in (the stand-in's account): the variant login screen logs it in by itself
        TotalApi.setuname(a, "");
        assertLoggedIn(Robolectric.buildActivity(MydoginActivity.class).setup().get(), "lisi");
    }

    @Test
    public void unknownWechatBindsAnExistingAccount() {
        // nanoTime makes the Wechat id new on each run, so no account has it bound and the bind
        // screen appears.
        System.setProperty("sharesdk.Wechat.userId", "wx-" + System.nanoTime());
        MyEnterActivity a = Robolectric.buildActivity(MyEnterActivity.class).setup().get();
        a.findViewById(R.id.ll_weixin).performClick();
        ThirdLoginBindActivity bind = follow(a, ThirdLoginBindActivity.class);
        bind.findViewById(R.id.btn_bind_account).performClick();
        ThirdLoginAccountActivity account = follow(bind, ThirdLoginAccountActivity.class);
        type(account, R.id.et_uname, "zhangsan");
        type(account, R.id.et_password, "123456");
        account.findViewById(R.id.btn_bind).performClick();
        assertLoggedIn(account, "zhangsan");
        // Binding stores the Wechat id in zhangsan's rd3_1 field.
        assertEquals(System.getProperty("sharesdk.Wechat.userId"), Store.user("username", "zhangsan").get("rd3_1").getAsString());
    }

    @Test
    public void unknownWeiboRegistersANewAccountThenSignedInQqBindsItsOwnId() {
        // Fresh QQ and Weibo ids leave both unbound, and the Weibo user name becomes the new
        // account's nickname.
        String qq = "QQ-" + System.nanoTime();
        System.setProperty("sharesdk.QQ.userId", qq);
        System.setProperty("sharesdk.SinaWeibo.userId", "wb-" + System.nanoTime());
        System.setProperty("sharesdk.SinaWeibo.userName", "微博用户");
        MyEnterActivity a = Robolectric.buildActivity(MyEnterActivity.class).setup().get();
        // QQ and then Weibo are each tried and backed out of before Weibo registers, leaving QQ
        // signed in for the last part.
        a.findViewById(R.id.ll_qq).performClick();
        follow(a, ThirdLoginBindActivity.class);
        a = Robolectric.buildActivity(MyEnterActivity.class).setup().get(); // back out, try Weibo
        a.findViewById(R.id.ll_weibo).performClick();
        follow(a, ThirdLoginBindActivity.class);
        a = Robolectric.buildActivity(MyEnterActivity.class).setup().get(); // back out, sign in again
        a.findViewById(R.id.ll_weibo).performClick();
        String name = register(follow(a, ThirdLoginBindActivity.class));
        assertEquals("微博用户", Store.user("username", name).get("nickname").getAsString());

        // QQ, still signed in, hands the bind screen its own id, not the last platform's
        a = Robolectric.buildActivity(MyEnterActivity.class).setup().get();
        a.findViewById(R.id.ll_qq).performClick();
        // The intent to the bind screen must carry openid equal to the QQ id, and the bind screen
        // is then built from that same intent.
        name = register(Robolectric.buildActivity(ThirdLoginBindActivity.class,
                opened(a, ThirdLoginBindActivity.class, "openid", qq)).setup().get());
        a = Robolectric.buildActivity(MyEnterActivity.class).setup().get();
        // A second QQ login now finds the account bound above and lands on the My tab under that
        // name.
        a.findViewById(R.id.ll_qq).performClick();
        assertLoggedIn(a, name);
    }

    /** 注册新账号 on the bind screen; the new user ends logged in. */
    static String register(ThirdLoginBindActivity bind) {
        bind.findViewById(R.id.btn_register_account).performClick();
        ThirdLoginRegisterActivity reg = follow(bind, ThirdLoginRegisterActivity.class);
        // Taking nanoTime modulo 100000 keeps the name short: a remainder of 4321 gives wb4321.
        String name = "wb" + System.nanoTime() % 100000;
        type(reg, R.id.et_uname, name);
        type(reg, R.id.et_password, "pw1234");
        type(reg, R.id.et_con_password, "pw1234");
        reg.findViewById(R.id.btn_register).performClick();
        assertLoggedIn(reg, name);
        return name;
    }

    @Test
    public void registerWithPhoneAndSmsCode() {
        MyRegisterActivity a = Robolectric.buildActivity(MyRegisterActivity.class).setup().get();
        a.findViewById(R.id.tv_user).performClick();
        // getNextStartedActivity takes the agreement screen's intent off the started queue, so it
        // does not get in the way of the next step.
        assertEquals(MyUserServiceAgreementActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Adding 10000000 to the remainder gives an eight-digit tail; a remainder of 1234 gives
        // 10001234, and the phone becomes 13910001234.
        String phone = "139" + (10000000 + System.nanoTime() % 89999999);
        type(a, R.id.et_phone, phone);
        a.findViewById(R.id.btn_Next_step).performClick();
        MyNoteCodeActivity note = follow(a, MyNoteCodeActivity.class);
        note.findViewById(R.id.btn_code).performClick();
        // The code becomes available only once the send request has reached MyRoutes, which stores
        // it under the phone plus #1.
        waitFor(() -> MyRoutes.codes.containsKey(phone + "#1"));
        type(note, R.id.et_code, MyRoutes.codes.get(phone + "#1"));
        // clickSent retries until the click is no longer refused on the spot with a toast.
        clickSent(note.findViewById(R.id.btn_next));
        MySetupUserPsdActivity psd = follow(note, MySetupUserPsdActivity.class);
        type(psd, R.id.et_user, "u" + phone);
        type(psd, R.id.et_password, "pw1234");
        psd.findViewById(R.id.btn_complete).performClick();
        assertLoggedIn(psd, "u" + phone);
        // The registration is also recorded in CoreRoutes.stats under registerBy with the new user
        // name.
        waitFor(() -> ("u" + phone).equals(CoreRoutes.stats.get("registerBy").get("username")));
    }

    @Test
    public void malformedPhoneIsRefused() {
        MyRegisterActivity a = Robolectric.buildActivity(MyRegisterActivity.class).setup().get();
        // Seven digits are too few for a phone, so the screen answers with a toast and starts
        // nothing.
        type(a, R.id.et_phone, "1380000");
        a.findViewById(R.id.btn_Next_step).performClick();
        assertEquals("请检查手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        MyForgetPasswordActivity a = Robolectric.buildActivity(MyForgetPasswordActivity.class).setup().get();
        type(a, R.id.et_phone, "13800000003");
        a.findViewById(R.id.btn_code).performClick();
        // Reset codes use the #2 suffix, where registration uses #1.
        waitFor(() -> MyRoutes.codes.containsKey("13800000003#2"));
        type(a, R.id.et_code, MyRoutes.codes.get("13800000003#2"));
        clickSent(a.findViewById(R.id.btn_next));
        MyNewPasswordActivity np = follow(a, MyNewPasswordActivity.class);
        type(np, R.id.et_new, "newpw9");
        type(np, R.id.et_connew, "newpw9");
        np.findViewById(R.id.btn_complete).performClick();
        // The reset leads to the login screen, where wangwu, whose number is 13800000003, signs in
        // with the new password.
        MyEnterActivity enter = follow(np, MyEnterActivity.class);
        type(enter, R.id.et_phone, "wangwu");
        type(enter, R.id.et_pass, "newpw9");
        enter.findViewById(R.id.btn_enter).performClick();
        assertLoggedIn(enter, "wangwu");
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        MyForgetPasswordActivity a = Robolectric.buildActivity(MyForgetPasswordActivity.class).setup().get();
        type(a, R.id.et_phone, "13800000001");
        a.findViewById(R.id.btn_code).performClick();
        // The code is typed without waiting for one to be sent, and the value 1 is expected to be
        // refused.
        type(a, R.id.et_code, "1");
        clickSent(a.findViewById(R.id.btn_next));
        waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks until the screen has its SMS code and the click goes to the server (no toast at once). */
    static void clickSent(View button) {
        // Each try clears the toast count first, so a click that shows no toast ends the wait.
        waitFor(() -> {
            ShadowToast.reset();
            button.performClick();
            return ShadowToast.shownToastCount() == 0;
        });
    }

    /** The flow ends on the My tab, which shows the user stored as logged in. */
    static void assertLoggedIn(Activity from, String name) {
        Intent next = opened(from, MainTab.class, null, null);
        // The intent must carry userloginflag 5, the same number tab(5) is given for the My tab.
        assertEquals(5, next.getIntExtra("userloginflag", 0));
        assertEquals(name, TotalApi.getuname(from));
        // MainTab is rebuilt from that intent, and the name is waited for because the tab fills it
        // in after loading the user.
        MainTab tab = Robolectric.buildActivity(MainTab.class, next).setup().get();
        waitFor(() -> ((TextView) tab.findViewById(R.id.tv_uname)).getText().toString().equals(name));
    }
}
