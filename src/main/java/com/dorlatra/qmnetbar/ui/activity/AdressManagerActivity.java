/*
 * Edits the receiving address. initViews asks the presenter for the saved address, which comes
 * back through showAdress and fills the form. onViewClicked validates the form and sends it
 * through presenter.saveAdress, and the presenter replies through onSaveResult or onLoadFailed.
 * CommitGroupActivity opens this screen and reloads the address in its onResume, so closing here
 * after a successful save hands the new address back to it.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.Message;
import com.dorlatra.qmnetbar.bean.ReceiveAdressBean;
import com.dorlatra.qmnetbar.contract.AdressManagerView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.AdressManagerPresenter;
import com.dorlatra.qmnetbar.utils.ToastUtils;

/**
 * 收货地址：显示已保存的地址，保存前要求姓名、手机号与地址都已填写。Sex 1 男、2 女。
 */
public class AdressManagerActivity extends BaseActivity<AdressManagerPresenter> implements AdressManagerView {
    EditText et_name;
    RadioButton rb_female;
    EditText et_phone;
    EditText et_adress;
    EditText et_door_plate;
    EditText et_postal_code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adress_manager;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectAdressManagerActivity(this);
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitle("收货地址");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public void initViews() {
        presenter.loadAdress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showAdress(ReceiveAdressBean adress) {
        et_name.setText(adress.getName());
        // Any sex other than 2 leaves the female button unchecked, so a later save sends 1 for it.
        rb_female.setChecked(adress.getSex() == 2);
        et_phone.setText(adress.getPhone());
        et_adress.setText(adress.getAddUress());
        et_door_plate.setText(adress.getDoorPlate());
        et_postal_code.setText(adress.getPostalCode());
    }

    @Override
    public void onSaveResult(Message result) {
        ToastUtils.show(result.getMessage());
        // On failure the screen stays open, so the entries can be corrected and saved again.
        if (result.getSuccess() == 1) {
            finish();
        }
    }

    @Override
    public void onLoadFailed() {
        ToastUtils.show(getString(R.string.error_server_failed));
    }

    /** 保存。 */
    public void onViewClicked() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String adress = et_adress.getText().toString().trim();
        // The checks run in the order name, phone, address, so only the first blank field is
        // reported; door plate and postal code may be empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请填写收货人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请填写手机号码");
        } else if (TextUtils.isEmpty(adress)) {
            ToastUtils.show("请填写收货地址");
        } else {
            // For example, with rb_female checked the call sends 2, and otherwise 1, followed by
            // the trimmed optional fields.
            presenter.saveAdress(name, rb_female.isChecked() ? 2 : 1, phone, adress,
                    et_door_plate.getText().toString().trim(), et_postal_code.getText().toString().trim());
        }
    }
}
