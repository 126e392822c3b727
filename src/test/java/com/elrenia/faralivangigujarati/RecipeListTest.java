/*
 * Robolectric tests of the bundled recipes, run offline through AppTestBase's offline() before
 * each test. They cover the grid's items and ad cell, opening a recipe by position, the favourite
 * checkbox, the favourites list it feeds and the SQLiteHelper calls behind them. Favourite marks
 * are kept in the database, so each check reopens a screen or builds a new helper rather than
 * trusting the view it just clicked.
 */
package com.elrenia.faralivangigujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.elrenia.faralivangigujarati.database.SQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The recipe list, the recipe screen and favourites, offline.
 */
public class RecipeListTest extends AppTestBase {

    @Before
    public void goOffline() {
        offline();
    }

    @Test
    public void listShowsTheBundledRecipesWithAnAdRowAtEveryFifthCell() throws Exception {
        SubItemListActivity list = startList();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recyclerview);
        // There are eight adapter items in all, counting the ad cell.
        assertEquals(8, recycler.getAdapter().getItemCount());
        assertEquals("સાબુદાણાની ખીચડી", ((TextView) row(list, 0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("ફરાળી ચેવડો", ((TextView) row(list, 7).findViewById(R.id.txt_title)).getText().toString());
        // Item 4, the fifth cell, has view type 2 and takes two spans, while item 5 takes one, so
        // the ad cell is wider than a recipe cell.
        assertEquals(2, recycler.getAdapter().getItemViewType(4));
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanSizeLookup().getSpanSize(4));
        assertEquals(1, ((GridLayoutManager) recycler.getLayoutManager()).getSpanSizeLookup().getSpanSize(5));
    }

    @Test
    public void tapOpensThatRecipeAndItsFavouriteMarkIsStored() throws Exception {
        Intent intent = tap(startList(), 7);
        // The tapped adapter position, 7, travels as the position extra.
        assertEquals(7, intent.getIntExtra("position", -1));
        DescriptionActivity recipe = open(intent);
        assertEquals("ફરાળી ચેવડો", ((TextView) recipe.findViewById(R.id.txt_name)).getText().toString());
        // Ingredients and method are checked loosely: one word that must appear, and the
        // numbered-step prefix.
        assertTrue(((TextView) recipe.findViewById(R.id.txt_content)).getText().toString().contains("શીંગદાણા"));
        assertTrue(((TextView) recipe.findViewById(R.id.txt_method)).getText().toString().startsWith("1. "));
        CheckBox favourite = (CheckBox) recipe.findViewById(R.id.check_favourite);
        assertFalse(favourite.isChecked());
        // Opening the same intent again builds a fresh activity, so its checked box shows that the
        // mark was stored, not merely toggled in the view.
        favourite.performClick();
        assertTrue(((CheckBox) open(intent).findViewById(R.id.check_favourite)).isChecked());
    }

    @Test
    public void favouritesListTheMarkedRecipesAndDropAnUnmarkedOne() throws Exception {
        SubItemListActivity list = startList();
        list.findViewById(R.id.favourite).performClick();
        Intent favourites = shadowOf(list).getNextStartedActivity();
        // A fresh database holds no favourites.
        assertEquals(0, ((ListView) open(favourites).findViewById(R.id.favorite_list)).getCount());

        // Marks the recipes of rows 1 and 7. The favourites activity is then built anew from the
        // same intent, so that it loads both.
        open(tap(list, 1)).findViewById(R.id.check_favourite).performClick();
        open(tap(list, 7)).findViewById(R.id.check_favourite).performClick();
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class, favourites).setup();
        ListView listView = (ListView) controller.get().findViewById(R.id.favorite_list);
        assertEquals(2, listView.getCount());
        assertEquals("ફરાળી ચેવડો", listView.getItemAtPosition(1));

        // The view argument is null; only position 1 and id 1 reach the item listener.
        listView.performItemClick(null, 1, 1);
        DescriptionActivity recipe = open(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals("ફરાળી ચેવડો", ((TextView) recipe.findViewById(R.id.txt_name)).getText().toString());
        recipe.findViewById(R.id.check_favourite).performClick();
        // The same activity goes through pause and resume instead of being rebuilt, and its list
        // must then show only the remaining favourite.
        controller.pause().resume();
        assertEquals(1, listView.getCount());
        assertEquals("ફરાળી પેટીસ", listView.getItemAtPosition(0));
    }

    @Test
    public void databaseIsCopiedOnlyOnceAndUnknownIdsAreNoFavourites() throws Exception {
        SubItemListActivity list = startList();
        SQLiteHelper helper = new SQLiteHelper(list);
        // Marks id 3 with the value 1. A second startList with a new helper must still see it, so
        // starting the list again does not replace the changed database.
        helper.updateFavorite("3", 1);
        assertTrue(new SQLiteHelper(startList()).checkExists("3"));
        // An id with no row reads as not a favourite rather than failing.
        assertFalse(helper.checkExists("999"));
        assertEquals(1, helper.dataOfFavorite().size());
    }
}
