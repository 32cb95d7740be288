/*
 * Copies the four route extras account, order_id, symbol and display_type from the target
 * activity's intent into its matching public param fields.
 */
package com.lanlaren.app.ui.trade;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Mt4SuspendDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Mt4SuspendDetailsActivity substitute = (Mt4SuspendDetailsActivity)target;
    // With no extras bundle, each field keeps its current value. With a bundle, getString also
    // falls back to that value when the key is missing or mapped to null, so the field's empty
    // default survives an absent extra.
    substitute.accountParam = substitute.getIntent().getExtras() == null ? substitute.accountParam : substitute.getIntent().getExtras().getString("account", substitute.accountParam);
    substitute.orderIdParam = substitute.getIntent().getExtras() == null ? substitute.orderIdParam : substitute.getIntent().getExtras().getString("order_id", substitute.orderIdParam);
    substitute.symbolParam = substitute.getIntent().getExtras() == null ? substitute.symbolParam : substitute.getIntent().getExtras().getString("symbol", substitute.symbolParam);
    substitute.displayTypeParam = substitute.getIntent().getExtras() == null ? substitute.displayTypeParam : substitute.getIntent().getExtras().getString("display_type", substitute.displayTypeParam);
  }
}
