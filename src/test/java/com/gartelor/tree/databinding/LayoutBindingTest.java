/*
 * Each test inflates a binding and uses assertSame to check that its fields are the very views
 * found by id in its own root. The last test checks that R constants still map to the names of the
 * packaged resources.
 */
package com.gartelor.tree.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.core.widget.NestedScrollView;

import com.lorvedor.module.livestudio.databinding.LiveStudioDialogRechageAwardBinding;
import com.rose.lily.R;
import com.talteren.bridge.databinding.DialogSplashBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates app layouts through their view-binding classes, as the screens do, under the app theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // The layouts are inflated under R.style.AppTheme so that any theme attributes they use
        // resolve as they would inside a screen.
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void settingsScreenBindsItsRowsInsideItsRoot() {
        ActivitySettingBinding binding = ActivitySettingBinding.inflate(inflater);

        // This is assertSame, not assertEquals, because the field must be the same instance that
        // sits in the root's view tree.
        assertSame(binding.accountBindArrowIv, binding.getRoot().findViewById(R.id.account_bind_arrow_iv));
        assertSame(binding.accountBindQqIv, binding.getRoot().findViewById(R.id.account_bind_qq_iv));
    }

    @Test
    public void bindingsThatNameTheirIdsThroughHolderClassesFindTheirViews() {
        LiveStudioDialogRechageAwardBinding award = LiveStudioDialogRechageAwardBinding.inflate(inflater);
        assertSame(award.awardRecycler, award.getRoot().findViewById(R.id.award_recycler));

        DialogSplashBinding splash = DialogSplashBinding.inflate(inflater);
        assertSame(splash.tvAgree, splash.getRoot().findViewById(R.id.tv_agree));
    }

    @Test
    public void scrollRootHoldsItsViewsAndAnIncludeKeepsItsOwnIds() {
        FragmentCyclePublishBinding publish = FragmentCyclePublishBinding.inflate(inflater);
        // The binding's root is the layout's top NestedScrollView itself.
        assertEquals(NestedScrollView.class, publish.getRoot().getClass());

        LayoutHotVideoHeadBinding head = LayoutHotVideoHeadBinding.inflate(inflater);
        // The head layout and its included rank layout each have a view bound as recyclerView. The
        // nested binding must point at the include's own view, not the outer one.
        assertNotSame(head.recyclerView, head.rankLayout.recyclerView);
        assertSame(head.rankLayout.getRoot(), head.getRoot().findViewById(R.id.rank_layout));
    }

    @Test
    public void numericIdsInTheCodeStillNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();

        // getResourceEntryName maps an id back to its name, so these checks fail if an R constant
        // or the literal number no longer points at the named resource.
        assertEquals("slide_left_in", res.getResourceEntryName(R.anim.slide_left_in));
        assertEquals("icon_zhutouzhuer", res.getResourceEntryName(R.drawable.icon_zhutouzhuer));
        // A ButterKnife @OnClick list in UserActivity names this view by its number.
        assertEquals("iv_go_back", res.getResourceEntryName(2131298012));
    }
}
