/*
 * Sends an email address plus the device info JSON to the server through Retrofit and reports the
 * outcome to a listener the caller supplies. getInstance lazily creates the instance. email
 * enqueues the request and returns at once, and the result arrives later in the Retrofit callback.
 */
package com.jalmezo.android.stackfallball.reward.base.netConfig;

import mobileinfo.MobileInfoHelper;
import com.jalmezo.android.stackfallball.reward.base.stat.bean.ResponseDTO;
import app.net.client.ApiClient;
import app.net.api.ApiService;
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EmailManager {

    public static EmailManager mInstance;
    public static Retrofit mStatRetrofit;
    /**
     * The newest email() call's listener. Each request reports to the listener of its own call.
     */
    public EmailResponseListener mListener;

    public EmailManager() {
        mStatRetrofit = ApiClient.getRetrofit();
    }

    public static EmailManager getInstance() {
        if (mInstance == null) {
            synchronized (EmailManager.class) {
                if (mInstance == null) {
                    mInstance = new EmailManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Success is reported only when the HTTP code is 200 and the body's isSuccess is true. A
     * non-200 code, a failure code in the body or a network failure each call responseFail. With a
     * null listener the request is still sent, but nothing is reported.
     */
    public void email(String email, final EmailResponseListener listener) {
        mListener=listener;
        mStatRetrofit.create(ApiService.class).sendEmail(MobileInfoHelper.getMobileInfoJson(), email).enqueue(new Callback<ResponseDTO>() {
            @Override
            public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                if (response.code() != 200) {
                    LogUtil.d("shot", "onResponse fail");
                    if(listener!=null){
                        listener.responseFail();
                    }
                    return;
                }
                LogUtil.d("shot", "onResponse success");
                ResponseDTO dto = response.body();
                if (dto.isSuccess()) {
                    if(listener!=null){
                        listener.responseSucc();
                    }
                    LogUtil.d("shot", "onResponse phare success :20000");
                } else {
                    LogUtil.d("shot", "onResponse phare failure:" + dto.getCode());
                    if(listener!=null){
                        listener.responseFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseDTO> call, Throwable t) {
                if(listener!=null){
                    listener.responseFail();
                }
            }
        });
    }

    /**
     * Outcome callbacks for one email request. A request with a listener calls one of these two.
     */
    public interface EmailResponseListener {
        void responseSucc();

        void responseFail();
    }

}
