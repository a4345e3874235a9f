// Stand-in for ConvenientBanner's CBViewHolderCreator (2.0.x API), which no registry serves:
// makes the Holder of one banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
