/*
 * Builds a page whose single button opens the settings app's RadioInfo activity by its explicit
 * class name. If no such activity exists on the phone, the resulting ActivityNotFoundException is
 * caught and a short toast is shown instead. Both the launch and the toast use the context passed
 * to the constructor.
 */
package unnamed;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixbemex.lteonly.R;

/**
 * The "lte|3g|2g settings" page. Its button opens the phone's radio-info screen, where the
 * preferred network type (LTE only, 3G, 2G) is chosen.
 */
public class HomeFragment extends Fragment {
    /**
     * This is supplied at construction and used for startActivity and the toast, not the activity
     * the fragment is attached to.
     */
    private final Context context;

    public HomeFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.radio_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit component on ACTION_MAIN addresses that one activity directly. A
                // phone without it throws on start, and the catch below turns that into a toast
                // instead of a crash.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setClassName("com.android.settings", "com.android.settings.RadioInfo");
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "This phone has no radio info screen", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }
}
