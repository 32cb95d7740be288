/*
 * Copies the route extras account, order_id and symbol from the target activity's intent into its
 * three public param fields.
 */
package com.lanlaren.app.ui.trade;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuspendDetailsAActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuspendDetailsAActivity substitute = (SuspendDetailsAActivity)target;
    // Without an extras bundle, each field keeps its value. With one, a missing or null extra also
    // falls back to the field's current value, which is the empty string by default.
    substitute.accountParam = substitute.getIntent().getExtras() == null ? substitute.accountParam : substitute.getIntent().getExtras().getString("account", substitute.accountParam);
    substitute.orderIdParam = substitute.getIntent().getExtras() == null ? substitute.orderIdParam : substitute.getIntent().getExtras().getString("order_id", substitute.orderIdParam);
    substitute.symbolParam = substitute.getIntent().getExtras() == null ? substitute.symbolParam : substitute.getIntent().getExtras().getString("symbol", substitute.symbolParam);
  }
}
