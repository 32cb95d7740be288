package com.almenix.gp.sdk;

import com.almenix.gp.model.BaseResult;
import com.almenix.gp.model.CardProfile;

/**
 * Success delivers CardProfile; failure delivers only the base result.
 */
public interface CardProfileResultListener {
    /**
     * 获取用户卡 profile 信息成功返回
     *
     * @param cardProfile 返回结果
     */
    void onCardProfileResult(CardProfile cardProfile);

    /**
     * 获取用户卡 profile 信息失败返回
     *
     * @param baseResult 返回信息
     */
    void onCardProfileFailed(BaseResult baseResult);
}
