/*
 * Maps a class to the Toothpick MemberInjector that sets its injected fields, keyed on the full
 * class name just as in FactoryRegistry. getMemberInjector passes the name to
 * findMembersInjectorByName, whose switch returns a new injector for each match. Any other name
 * goes to getMemberInjectorInChildrenRegistries from the base class. Keys include base classes
 * such as BaseFragment and BaseActivity as well as concrete screens, each as its own entry.
 */
package com.dravalin.xsgo;

import com.dravalin.xsgo.mvp.top.TopFragmentMembersInjector;
import toothpick.MemberInjector;
import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

/**
 * Keeps no state, so every call for a known class yields a fresh injector object.
 */
public final class MembersInjectorRegistry extends AbstractMemberInjectorRegistry {
	@Override
	public <T> MemberInjector<T> getMemberInjector(Class<T> clazz) {
		String className = clazz.getName();
		// Any hash ANDed with 0 is 0, so this switch selects case 0 for every name, including
		// names with no entry below.
		switch(className.hashCode() & 0) {
			case 0: return findMembersInjectorByName(clazz, className);
			default : return getMemberInjectorInChildrenRegistries(clazz); // Delegates to the parent class.
		}
	}

	/**
	 * Casts each injector to MemberInjector<T> without a runtime check, since T is erased. Each
	 * case must name the class that its injector's inject method targets.
	 */
	@SuppressWarnings("unchecked") private <T> MemberInjector<T> findMembersInjectorByName(Class<T> clazz,
			String className) {
		switch(className) {
			// Matching is on the exact name, so this entry serves lookups for BaseFragment itself,
			// not for a class that extends it, whose name differs.
			case "com.dravalin.xsgo.mvp.base.BaseFragment": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.base.BaseFragmentMembersInjector();
			case "com.dravalin.xsgo.services.push.MessageService": return (MemberInjector<T>) new com.dravalin.xsgo.services.push.MessageServiceMembersInjector();
			case "com.dravalin.xsgo.mvp.user.UserFragment": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.user.UserFragmentMembersInjector();
			case "com.dravalin.xsgo.services.ValidateService": return (MemberInjector<T>) new com.dravalin.xsgo.services.ValidateServiceMembersInjector();
			case "com.dravalin.xsgo.services.push.TokenSender": return (MemberInjector<T>) new com.dravalin.xsgo.services.push.TokenSenderMembersInjector();
			// Returns a new AppMembersInjector, the same type that AppFactory creates for its own
			// field, which sets six fields of App from the scope.
			case "com.dravalin.xsgo.App": return (MemberInjector<T>) new AppMembersInjector();
			case "com.dravalin.xsgo.mvp.play.PlayFragment": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.play.PlayFragmentMembersInjector();
			case "com.dravalin.xsgo.mvp.main.MainActivity": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.main.MainActivityMembersInjector();
			case "com.dravalin.xsgo.mvp.balance.BalanceFragment": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.balance.BalanceFragmentMembersInjector();
			case "com.dravalin.xsgo.mvp.earning.EarningFragment": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.earning.EarningFragmentMembersInjector();
			case "com.dravalin.xsgo.mvp.top.TopFragment": return (MemberInjector<T>) new TopFragmentMembersInjector();
			case "com.dravalin.xsgo.mvp.top.TopFragmentPage": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.top.TopFragmentPageMembersInjector();
			// BootReceiverMembersInjector sets only the validator field.
			case "com.dravalin.xsgo.BootReceiver": return (MemberInjector<T>) new BootReceiverMembersInjector();
			case "com.dravalin.xsgo.mvp.cases.CasesFragment": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.cases.CasesFragmentMembersInjector();
			case "com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsDialogFragment": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsDialogFragmentMembersInjector();
			case "com.dravalin.xsgo.mvp.transactions.TransactionsFragment": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.transactions.TransactionsFragmentMembersInjector();
			case "com.dravalin.xsgo.mvp.base.pagination.PaginateFragment": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.base.pagination.PaginateFragmentMembersInjector();
			case "com.dravalin.xsgo.mvp.base.BaseActivity": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.base.BaseActivityMembersInjector();
			case "com.dravalin.xsgo.mvp.base.BaseDialogFragment": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.base.BaseDialogFragmentMembersInjector();
			case "com.dravalin.xsgo.mvp.login.LoginActivity": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.login.LoginActivityMembersInjector();
			case "com.dravalin.xsgo.mvp.prizes.PrizesFragment": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.prizes.PrizesFragmentMembersInjector();
			case "com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeDialogFragment": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeDialogFragmentMembersInjector();
			case "com.dravalin.xsgo.mvp.rps.RpsFragment": return (MemberInjector<T>) new com.dravalin.xsgo.mvp.rps.RpsFragmentMembersInjector();
			// A name that matches none of these cases, for example an activity absent from this
			// list, is handed to the base class's children registries.
			default : return getMemberInjectorInChildrenRegistries(clazz); // Delegates to the parent class.
		}
	}
}
