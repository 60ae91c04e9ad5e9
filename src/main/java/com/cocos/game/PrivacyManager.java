/*
 * Gates entry into the game behind a privacy consent dialog, and remembers the choice in the
 * "PlayerPrefs" shared preferences. checkPrivacyPolicy starts the game right away when consent is
 * already stored, and otherwise shows the dialog. Accepting stores consent, starts the game and
 * closes the dialog, while declining ends the process. The game itself starts through
 * AppActivity.app.OnActivityCreate().
 */
package com.cocos.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.android.com.R;

public class PrivacyManager {
    private final Context context;
    /**
     * HTML loaded into the dialog's WebView: it lists the data collected, the user's rights over
     * it, and links to the user agreement and privacy policy.
     */
    final String privacyContent = "感谢您的信任和使用。<br>1. 您在使用我们的产品或服务时，我们可能会收集和使用您的下列相关信息：<br>&nbsp;&nbsp;&nbsp;&nbsp;存储-用于缓存图片数据，但不会主动读取您的存储数据；<br>&nbsp;&nbsp;&nbsp;&nbsp;设备-用于获取(OAID、AndroidID、MEID、IMSI、IMEI、MAC、SIM、设备序列号、传感器信息)等设备识别符以保障App正常数据统计和安全风控；<br>2. 在使用我们的产品或服务时，您有权访问、更正、删除您的个人信息，您也可以更改您的授权范围，或注销账号。<br>3. 我们非常重视用户的隐私和个人信息保护，欢迎您点击查看<a href=\"http://agreements.example/bgvideo/agreement/User_agreement.txt\">《用户协议》</a>和<a href=\"http://agreements.example/bgvideo/agreement/Privacy_policy.txt\">《隐私政策》</a>。4. 请点击“同意”开始使用我们的产品和服务。";
    public PrivacyManager(Context context){
        this.context = context;
    }

    public void checkPrivacyPolicy(){
        if (!GetPrivacyAccept()) {
            // 隐私策略未被接受，显示隐私弹窗
            this.ShowPrivacyDialog();
        } else {
            // 进入游戏流程
            this.EnterGame();
        }
    }

    private void ShowPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the back key cannot close the dialog; the only ways out are the two
        // buttons.
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_custom, null);
        builder.setView(dialogView);



        WebView dialogWebView = dialogView.findViewById(R.id.dialogWebView);
        dialogWebView.loadData(privacyContent, "text/html; charset=utf-8", "UTF-8");


        // 获取对话框的自定义内容和按钮
        final AlertDialog dialog = builder.create();
        Button positiveButton = dialogView.findViewById(R.id.dialogButtonPositive);
        Button negativeButton = dialogView.findViewById(R.id.dialogButtonNegative);

        // 设置按钮点击事件
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("taptap","隐私弹窗确认");
                // Consent is written before the game starts, so the next launch goes straight in;
                // apply() writes it to disk in the background.
                SetPrivacyAccept(true);
                EnterGame();
                dialog.dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process without storing anything, so the dialog appears again at
                // the next launch.
                System.exit(0);
            }
        });

        // 设置Dialog背景透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // 获取屏幕宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // 设置对话框宽度为屏幕宽度的80%
        int dialogWidth = (int) (screenWidth * 0.8);
        //对话框高500dp
        float density = context.getResources().getDisplayMetrics().density;
        int dialogHeight = (int) (500 * density);

        
        // The width is 80% of the screen and the height 500 dp in pixels: a 1080 px wide screen at
        // density 3 gives 864 by 1500 px. Copying the current attributes first leaves every other
        // window setting as it was.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        dialog.getWindow().setAttributes(lp);
    }


    private void EnterGame() {
        // 调用OnActivityCreate进入游戏
        AppActivity.app.OnActivityCreate();
    }

    private void SetPrivacyAccept(boolean accepted) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PlayerPrefs",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("PrivacyAcceptedKey", accepted);
        editor.apply();
    }


    /**
     * Defaults to false, so a fresh install or cleared app data always shows the dialog.
     */
    private boolean GetPrivacyAccept() {
        SharedPreferences prefs = context.getSharedPreferences("PlayerPrefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("PrivacyAcceptedKey", false);
    }
}
