/*
 * Copies intent extras into a TradeHKUSActivity when inject is called with that activity:
 * "stock_id" and "stock_name" strings land in its stockId and stockName fields.
 */
package com.lanlaren.app.ui.stock;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills the stock id and name of a {@link TradeHKUSActivity} from its intent extras.
 */
public class TradeHKUSActivity$$ARouter$$Autowired implements ISyringe {
  /**
   * Reassigned from the ARouter instance on every inject call.
   */
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TradeHKUSActivity substitute = (TradeHKUSActivity)target;
    // A missing extras bundle or a missing key leaves the field as it was, so a value already set
    // on the activity stays as the default.
    substitute.stockId = substitute.getIntent().getExtras() == null ? substitute.stockId : substitute.getIntent().getExtras().getString("stock_id", substitute.stockId);
    substitute.stockName = substitute.getIntent().getExtras() == null ? substitute.stockName : substitute.getIntent().getExtras().getString("stock_name", substitute.stockName);
  }
}
