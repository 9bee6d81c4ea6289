// Stand-in for the Google Play billing pay channel: a billing service, which is not rebuilt here. It
// answers unpaid: the store lists no products, every purchase fails and nothing is owned.
package ixvotec.gppay;

import android.content.Intent;
import android.util.Log;

import com.obrefen.mergetraffic.component.Component;
import com.obrefen.mergetraffic.component.IPlugin;
import com.obrefen.mergetraffic.component.dynamicpay.DynamicPayAgent;
import com.obrefen.mergetraffic.component.dynamicpay.IDynamicPaySpi;

import java.util.List;

public class GPPayPlugin implements IPlugin, IDynamicPaySpi {
    private static final String TAG = "GPPayPlugin";

    @Override
    public String getName() {
        return "GooglePlay";
    }

    @Override
    public IDynamicPaySpi getDPPay() {
        return this;
    }

    @Override
    public void init() {
        DynamicPayAgent.getInstance().onIsSupported(true);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void getSkuDetails(List<String> productIds) {
        DynamicPayAgent.getInstance().onGotSkuDetails(false, null);
    }

    @Override
    public void pay(String productId, String orderId) {
        DynamicPayAgent.getInstance().onPayFinish(false, false, productId, orderId, "", "", "",
                Component.getMainActivity().getPackageName());
    }

    @Override
    public void queryInventoryAndConsume() {
        Log.d(TAG, "queryInventoryAndConsume: nothing owned");
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
    }

    @Override
    public Boolean onExit() {
        Log.d(TAG, "onExit");
        return true;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }
}
