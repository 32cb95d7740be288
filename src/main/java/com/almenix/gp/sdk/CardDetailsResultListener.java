package com.almenix.gp.sdk;

import com.almenix.gp.model.BaseResult;
import com.almenix.gp.model.CardDetails;

/**
 * Success delivers CardDetails; failure delivers only the base result.
 */
public interface CardDetailsResultListener {
    /**
     * 获取用户卡详情成功返回
     *
     * @param cardDetails 返回结果
     */
    void onCardDetailsResult(CardDetails cardDetails);

    /**
     * 获取失败返回
     *
     * @param baseResult 返回信息
     */
    void onCardDetailsFailed(BaseResult baseResult);
}
