/*
 * Feeds the guide ViewPager a fixed set of full-screen images. getItem puts one drawable id from
 * PAGES into a Bundle under "image", and PageFragment reads it back in onCreateView to build a
 * bare ImageView. The id travels in the arguments rather than a constructor, so the framework can
 * recreate the fragment with the same image.
 */
package adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenletix.multiopen.R;

public class GuidPagerAdapter extends FragmentPagerAdapter {
    /**
     * The page order here is the swipe order, and getCount follows this length, so adding a
     * drawable adds a page.
     */
    private static final int[] PAGES = {R.drawable.guide_page1, R.drawable.guide_page2};

    public GuidPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("image", PAGES[position]);
        Fragment page = new PageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = new ImageView(inflater.getContext());
            image.setImageResource(getArguments().getInt("image"));
            return image;
        }
    }
}
