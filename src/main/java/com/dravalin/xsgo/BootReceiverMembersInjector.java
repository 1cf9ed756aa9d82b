package com.dravalin.xsgo;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * This class represents a members injector of the class {@link com.dravalin.xsgo.BootReceiver BootReceiver}.
 */
public final class BootReceiverMembersInjector implements MemberInjector<BootReceiver> {


  /**
   * Injects the members of an instance of {@link BootReceiver} from the given scope.
   *
   */
  @Override
  public void inject(BootReceiver target, Scope scope) {
    // validator is the only member filled. It receives whatever the scope returns for
    // PurchaseValidator2, the type of the field.
    target.validator = scope.getInstance(com.dravalin.share.iab.validation.PurchaseValidator2.class);
  }


}
