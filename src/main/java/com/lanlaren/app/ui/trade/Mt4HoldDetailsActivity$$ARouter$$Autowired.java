/*
 * Copies the route arguments account, order_id, symbol and display_type from a
 * Mt4HoldDetailsActivity's intent extras into its matching *Arg fields.
 */
package com.lanlaren.app.ui.trade;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Mt4HoldDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a Mt4HoldDetailsActivity; any other object makes this cast throw
    // ClassCastException.
    Mt4HoldDetailsActivity substitute = (Mt4HoldDetailsActivity)target;
    // With no extras the field keeps its current value; otherwise getString uses the field as its
    // default, so a missing key also leaves the field unchanged.
    substitute.accountArg = substitute.getIntent().getExtras() == null ? substitute.accountArg : substitute.getIntent().getExtras().getString("account", substitute.accountArg);
    substitute.orderIdArg = substitute.getIntent().getExtras() == null ? substitute.orderIdArg : substitute.getIntent().getExtras().getString("order_id", substitute.orderIdArg);
    substitute.symbolArg = substitute.getIntent().getExtras() == null ? substitute.symbolArg : substitute.getIntent().getExtras().getString("symbol", substitute.symbolArg);
    substitute.displayTypeArg = substitute.getIntent().getExtras() == null ? substitute.displayTypeArg : substitute.getIntent().getExtras().getString("display_type", substitute.displayTypeArg);
  }
}
