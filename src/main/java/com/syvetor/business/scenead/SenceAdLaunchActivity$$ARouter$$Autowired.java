/*
 * Fills the type and param fields of SenceAdLaunchActivity from its launch intent's extras for
 * ARouter's autowired injection.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class SenceAdLaunchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SenceAdLaunchActivity substitute = (SenceAdLaunchActivity)target;
    // If the intent has no extras, or lacks the key, the field keeps its current value, because
    // getString falls back to the default passed in.
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.type);
    substitute.param = substitute.getIntent().getExtras() == null ? substitute.param : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.param);
  }
}
