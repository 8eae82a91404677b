/*
 * Copies the "pageName" string extra of the launching intent into XPageTransferActivity.pageName
 * when XRouter injects into that activity; any other target fails the cast.
 */
package com.valletor.bookkeeping.core;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class XPageTransferActivity$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.getInstance().navigation(SerializationService.class);
    XPageTransferActivity substitute = (XPageTransferActivity)target;
    substitute.pageName = substitute.getIntent().getStringExtra("pageName");
  }
}
