/*
 * Service contract, exposed as an ARouter provider, for connecting and disconnecting IM.
 */
package com.syvetor.business.im;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMService extends IProvider {
  public void connect();

  public void disconnect();
}
