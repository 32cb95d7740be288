package com.almenix.gp.sdk;

import com.almenix.gp.model.BaseResult;

/**
 * 判断用户的单个卡是否已关联SDK
 */
public interface SingleCardResultListener {

    /**
     * 查询成功后的卡状态
     */
    public void onCardAddedStatusSuccess(boolean status);

    /**
     * 查询卡状态失败回调
     */
    public void onCardAddedStatusFailure(BaseResult baseResult);
}
