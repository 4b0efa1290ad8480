/*
 * Rebuilds an options menu for one of two modes. With moveMode true it offers scene actions,
 * character actions for the given actor and SMS sending; otherwise it offers animation choices and
 * their removal. Both modes end with the guides and mode toggles. Every item uses the string
 * resource id of its title as its item id, so a selection handler can compare against R.string
 * constants.
 */
package no.cylevia.android.stickandjoy.animationstudio.util;

import android.content.Context;
import android.view.Menu;
import android.view.SubMenu;

import no.cylevia.android.stickandjoy.animationstudio.R;
import no.cylevia.android.stickandjoy.animationstudio.scene.character.Actor;

/**
 * Utility class to manage menus.
 * 
 */
public class MenuFactory {

	/**
	 * Populates a menu with menuitems and submenus.
	 * 
	 * @param context
	 * @param menu
	 * @param actor
	 * @param moveMode
	 * @return populated menu.
	 */
	public static Menu populateMenu(Context context, Menu menu,
			Actor actor, boolean moveMode) {

		// Clearing first lets the same menu be rebuilt repeatedly without piling up items.
		menu.clear();

		if (moveMode) {

			// The scene submenu is created here but filled only after the character block.
			SubMenu scene = menu.addSubMenu(context.getResources().getString(
					R.string.submenu_scene));

			// With no actor there is just a title-only submenu prompting a selection, added
			// without an item id and with no items.
			if (actor == null) {
				menu.addSubMenu(context.getResources()
						.getString(R.string.submenu_select_character));

			} else {

				SubMenu characterSub = menu.addSubMenu(context.getResources()
						.getString(R.string.submenu_character));
				// Orders 0 to 4 fix the sequence: character, colour, to back, to front, delete.
				characterSub.add(0, R.string.menu_character, 0, context
						.getResources().getString(R.string.menu_character));
				characterSub.add(0, R.string.menu_choose_color, 1, context
						.getResources().getString(R.string.menu_choose_color));
				characterSub.add(0, R.string.menu_toback, 2, context
						.getResources().getString(R.string.menu_toback));
				characterSub
						.add(0, R.string.menu_tofront, 3, context
								.getResources().getString(R.string.menu_tofront));
				characterSub.add(0, R.string.menu_delete, 4, context
						.getResources().getString(R.string.menu_delete));
			}

			scene.add(0, R.string.menu_stick, 0, context.getResources()
					.getString(R.string.menu_stick));
			scene.add(0, R.string.menu_joy, 1, context.getResources()
					.getString(R.string.menu_joy));
			scene.add(0, R.string.menu_background, 2, context.getResources()
					.getString(R.string.menu_background));
			scene.add(0, R.string.menu_snap_background, 3, context
					.getResources().getString(R.string.menu_snap_background));
			scene.add(0, R.string.menu_caption, 4, context.getResources()
					.getString(R.string.menu_caption));
			scene.add(0, R.string.menu_clear, 5, context.getResources()
					.getString(R.string.menu_clear));
			// SMS takes top-level order 3, ahead of the items at orders 4 and 5.
			menu.add(0, R.string.menu_send_sms, 3, context.getResources()
					.getString(R.string.menu_send_sms));

		} else {

			// Fourteen items whose names mirror the AnimationEnum constants, all given order 0.
			SubMenu animation = menu.addSubMenu(context.getResources()
					.getString(R.string.submenu_animation));
			
			animation.add(0, R.string.menu_anim_HorizontalRollRight, 0, context
					.getResources()
					.getString(R.string.menu_anim_HorizontalRollRight));
			
			animation.add(0, R.string.menu_anim_HorizontalRollLeft, 0, context
					.getResources()
					.getString(R.string.menu_anim_HorizontalRollLeft));
			animation.add(0, R.string.menu_anim_VerticalRollRight, 0, context
					.getResources()
					.getString(R.string.menu_anim_VerticalRollRight));
			animation.add(0, R.string.menu_anim_VerticalRollLeft, 0, context
					.getResources()
					.getString(R.string.menu_anim_VerticalRollLeft));
			animation.add(0, R.string.menu_anim_CircularRollRight, 0, context
					.getResources()
					.getString(R.string.menu_anim_CircularRollRight));
			animation.add(0, R.string.menu_anim_CircularRollLeft, 0, context
					.getResources()
					.getString(R.string.menu_anim_CircularRollLeft));
			animation.add(0, R.string.menu_anim_UpAndDown, 0, context
					.getResources().getString(R.string.menu_anim_UpAndDown));
			animation.add(0, R.string.menu_anim_DownAndUp, 0, context
					.getResources().getString(R.string.menu_anim_DownAndUp));
			animation.add(0, R.string.menu_anim_SlideUpAndDown, 0, context
					.getResources()
					.getString(R.string.menu_anim_SlideUpAndDown));
			animation.add(0, R.string.menu_anim_SlideDownAndUp, 0, context
					.getResources()
					.getString(R.string.menu_anim_SlideDownAndUp));
			animation.add(0, R.string.menu_anim_RightAndLeft, 0, context
					.getResources().getString(R.string.menu_anim_RightAndLeft));
			animation.add(0, R.string.menu_anim_LeftAndRight, 0, context
					.getResources().getString(R.string.menu_anim_LeftAndRight));
			animation
					.add(0, R.string.menu_anim_SlideRightAndLeft, 0, context
							.getResources().getString(
									R.string.menu_anim_SlideRightAndLeft));
			animation
					.add(0, R.string.menu_anim_SlideLeftAndRight, 0, context
							.getResources().getString(
									R.string.menu_anim_SlideLeftAndRight));
			// Remove and remove-all both take order 4, the same as the guides toggle added below.
			menu.add(0, R.string.menu_anim_remove, 4, context.getResources()
					.getString(R.string.menu_anim_remove));
			menu.add(0, R.string.menu_anim_remove_all, 4, context.getResources()
					.getString(R.string.menu_anim_remove_all));

		}

		
		// Added in both modes, after the mode-specific items.
		menu.add(0, R.string.menu_toggle_guides, 4, context.getResources()
				.getString(R.string.menu_toggle_guides));
		menu.add(0, R.string.menu_toggle_mode, 5, context.getResources()
				.getString(R.string.menu_toggle_mode));

		// Returns the same menu object it was given.
		return menu;
	}
}
