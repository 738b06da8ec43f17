package app.net.api;

import com.jalmezo.android.stackfallball.reward.base.stat.bean.ResponseDTO;
import com.jalmezo.android.stackfallball.reward.base.stat.bean.Stat;

import k.b;
import k.q.e_2;
import k.q.l_2;
import k.q.q;

public interface ApiService {
    /**
     * 统计数据上报
     * @param mobile mobile 查询参数
     * @param stat 统计数据
     * @return 响应数据
     */
    @l_2("rest/v1/stat/collect")
    b<ResponseDTO> collectStat(@q("mobile") String mobile, @k.q.a Stat stat);

    /**
     * 提交邮箱
     * @param mobile mobile 查询参数
     * @param email 邮箱
     * @return 响应数据
     */
    @l_2("rest/v1/email")
    b<ResponseDTO> sendEmail(@q("mobile") String mobile, @q("email") String email);

    /**
     * 请求 shot 接口
     * @param mobile mobile 查询参数
     * @return 响应数据
     */
    @e_2("rest/v1/shot")
    b<ResponseDTO> requestShot(@q("mobile") String mobile);

    /**
     * 请求广告 shot 接口
     * @param mobile mobile 查询参数
     * @return 响应数据
     */
    @e_2("rest/v1/shot/ad")
    b<ResponseDTO> requestAdShot(@q("mobile") String mobile);

}
