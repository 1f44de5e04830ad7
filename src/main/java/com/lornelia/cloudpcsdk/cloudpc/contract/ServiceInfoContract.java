/*
 * Groups the view interfaces that screens implement for their presenters. Each one extends
 * BaseView and pairs display callbacks (messages, product lists, delay results, service info) with
 * getters through which the view hands back its own state.
 */
package com.lornelia.cloudpcsdk.cloudpc.contract;

import com.lornelia.cloudpcsdk.cloudpc.bean.Products;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfoAd;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestDelayServerData;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestServerInfo;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BaseView;

import java.util.List;

public class ServiceInfoContract {


    public interface ErrorView extends BaseView {

        void showMessage(String msg);
    }

    public interface ProductsView extends BaseView {

        void showProducts(List<Products> data);
    }

    /**
     * Besides showing errors and delay results, this view supplies its server list and connects to
     * a chosen ip and port itself.
     */
    public interface ServerTestView extends BaseView {
        void showServerError(String msg);

        void showDelayResult(TestDelayServerData result);

        void connectServer(String ip, String port);

        void refreshServers();

        List<TestServerInfo> getServerInfos();

    }


    /**
     * 获取server
     */
    public interface ServiceInfoView extends BaseView {

        /**
         * The view supplies the service code, name and ad, and receives either a ServiceInfo or a
         * call to show its error page.
         */
        void showErrPageView();

        void setServiceInfo(ServiceInfo result);

        ServiceInfoAd getServiceInfoAd();

        String getServiceCode();

        String getServiceName();

    }


}
