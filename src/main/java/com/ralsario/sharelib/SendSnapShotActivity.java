/*
 * Shows a QR-code poster for sharing. It reads a PanelDataBean from the "data" extra and, by its
 * mod key, adds Template1Fragment for "modlirensimple" or Template2Fragment for "modrepairsimple"
 * into layout_template.
 */
package com.ralsario.sharelib;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ralsario.sharelib.bean.PanelDataBean;
import com.ralsario.sharelib.fragment.Template1Fragment;
import com.ralsario.sharelib.fragment.Template2Fragment;

/**
 * 分享二维码海报到微信
 */
public class SendSnapShotActivity extends AppCompatActivity {

    public static final String DATA = "data";
    public static final String LOG_KEY = "logkey";//判断保存相册成功时，要统计事件点 Key
    public static final String MOD_LIREN_SIMPLE = "modlirensimple";
    public static final String MOD_REPAIR_SIMPLE = "modrepairsimple";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        initTemplate();

    }

    private void initTemplate() {
        // A missing extra, an empty mod key or any other key adds no fragment, leaving the
        // container empty.
        PanelDataBean panelDataBean = getIntent().getParcelableExtra(DATA);
        if(panelDataBean!=null) {
            String template = panelDataBean.getModKey();
            if (!TextUtils.isEmpty(template)) {
                FragmentManager fm = getSupportFragmentManager();
                if (template.equals(MOD_LIREN_SIMPLE)) {
                    Template1Fragment fragment = Template1Fragment.newInstance(panelDataBean);
                    // The fragment is added rather than replaced, into the container from
                    // activity_qrcode.
                    fm.beginTransaction().add(R.id.layout_template, fragment).commit();
                } else if (template.equals(MOD_REPAIR_SIMPLE)) {
                    Template2Fragment fragment = Template2Fragment.newInstance(panelDataBean);
                    fm.beginTransaction().add(R.id.layout_template, fragment).commit();
                }
            }
        }
    }
}
