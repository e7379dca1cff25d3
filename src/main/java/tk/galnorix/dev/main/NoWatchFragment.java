package tk.galnorix.dev.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tk.galnorix.dev.login.bind.AddWatchSampleActivity;
import tk.galnorix.dev.main.msg.MsgCenterActivity;
import tk.galnorix.watch.databinding.FragmentNoWatchBinding;

/**
 * Page shown in place of the watch tabs while no watch is bound: binding a watch, or the
 * message centre where bind applications and their results are listed.
 */
public class NoWatchFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentNoWatchBinding binding = FragmentNoWatchBinding.inflate(inflater, container, false);
        binding.rlBind.setOnClickListener(v -> startActivity(new Intent(getActivity(), AddWatchSampleActivity.class)));
        binding.tvBindRecord.setOnClickListener(v -> startActivity(new Intent(getActivity(), MsgCenterActivity.class)));
        return binding.getRoot();
    }
}
