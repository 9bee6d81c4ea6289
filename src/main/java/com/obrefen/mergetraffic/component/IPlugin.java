/*
 * Plugin loaded by class name; a null getDPPay means it offers no payment channel.
 */
package com.obrefen.mergetraffic.component;

import com.obrefen.mergetraffic.component.dynamicpay.IDynamicPaySpi;

public interface IPlugin extends ILifecycle {

    String getName();

    IDynamicPaySpi getDPPay();
}
