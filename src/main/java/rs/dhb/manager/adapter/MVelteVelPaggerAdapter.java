/*
 * Serves a fixed list of MNewVelteVelFragment pages to a ViewPager. The page count and each page
 * come straight from the list. saveState returns null, so no saved page state is kept for this
 * adapter.
 */
package rs.dhb.manager.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import rs.dhb.manager.veltevel.activity.MNewVelteVelFragment;

public class MVelteVelPaggerAdapter extends FragmentStatePagerAdapter {

	List<MNewVelteVelFragment> fragments;
	public MVelteVelPaggerAdapter(List<MNewVelteVelFragment> fragments,FragmentManager supportFragmentManager) {
		super(supportFragmentManager);
		this.fragments = fragments;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Delegates to the base class, which removes the page fragment; getItem later returns the
		// same instance from the list.
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Parcelable saveState() {
		// Returning null skips saving page fragment state for this adapter.
		return null;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}


}
