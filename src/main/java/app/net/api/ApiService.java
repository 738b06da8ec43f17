package app.net.api;

import com.jalmezo.android.stackfallball.reward.base.stat.bean.ResponseDTO;
import com.jalmezo.android.stackfallball.reward.base.stat.bean.Stat;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * 统计数据上报
     * @param mobile mobile 查询参数
     * @param stat 统计数据
     * @return 响应数据
     */
    @POST("rest/v1/stat/collect")
    Call<ResponseDTO> collectStat(@Query("mobile") String mobile, @Body Stat stat);

    /**
     * 提交邮箱
     * @param mobile mobile 查询参数
     * @param email 邮箱
     * @return 响应数据
     */
    @POST("rest/v1/email")
    Call<ResponseDTO> sendEmail(@Query("mobile") String mobile, @Query("email") String email);

    /**
     * 请求 shot 接口
     * @param mobile mobile 查询参数
     * @return 响应数据
     */
    @GET("rest/v1/shot")
    Call<ResponseDTO> requestShot(@Query("mobile") String mobile);

    /**
     * 请求广告 shot 接口
     * @param mobile mobile 查询参数
     * @return 响应数据
     */
    @GET("rest/v1/shot/ad")
    Call<ResponseDTO> requestAdShot(@Query("mobile") String mobile);

}
