/*
 * Shows a two-column grid of sounds for one animal and plays the tapped sound from raw resources
 * with a MediaPlayer. newInstance stores the animal type. Each onResume rebuilds the adapter from
 * loadVoiceItems, which parses the XML list once per fragment instance and caches it. Taps reach
 * play through the adapter's listener, and play stops any current sound before starting another.
 * Tapping the sound already playing just stops it. onDestroyView releases the player.
 */
package com.zaltabex.module_home.fragment;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.zaltabex.libbasecoreui.mvp.BaseFragment;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.adapter.PetVoiceAdapter;
import com.zaltabex.module_home.databinding.FragmentPetVoiceBinding;
import com.zaltabex.module_home.model.VoiceModel;
import com.zaltabex.module_home.utils.MyXmlParser;

import java.util.List;

public class PetVoiceFragment extends BaseFragment {

    private FragmentPetVoiceBinding binding;
    /**
     * At most one player exists; stopPlay releases it and nulls the field before any new one is
     * created.
     */
    private MediaPlayer mMediaPlayer;
    private PetVoiceAdapter mPetVoiceAdapter;

    public static final String TYPE = "type";
    private List<VoiceModel> mCatVoiceItemList;
    private List<VoiceModel> mDogVoiceItemList;
    private int currentType;
    /**
     * Raw id of the sound now playing, or 0 when nothing is; play compares against it to detect a
     * second tap on the same sound.
     */
    private int mPlayId = 0;

    public static PetVoiceFragment newInstance(int type) {
        PetVoiceFragment petVoiceFragment = new PetVoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        petVoiceFragment.setArguments(bundle);
        return petVoiceFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPetVoiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        currentType = getArguments().getInt(TYPE);
        // The adapter gets the cached list and forwards each tap to play.
        mPetVoiceAdapter = new PetVoiceAdapter(getActivity(), R.layout.item_pet_voice, loadVoiceItems(), new PetVoiceAdapter.OnVoicePlayListener() {
            @Override
            public void onPlay(VoiceModel voiceItem) {
                play(voiceItem);
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // Removed before adding because initData runs on every resume and would otherwise stack
        // offsets.
        binding.rvPetVoice.removeItemDecoration(mItemDecoration);
        binding.rvPetVoice.setLayoutManager(manager);
        binding.rvPetVoice.addItemDecoration(mItemDecoration);
        binding.rvPetVoice.setAdapter(mPetVoiceAdapter);
    }

    private void play(VoiceModel voiceItem) {
        // getIdentifier returns 0 when no raw resource has that name; such taps return early and
        // leave any current sound playing.
        int rawId = getResources().getIdentifier(voiceItem.getResName(), "raw", getContext().getPackageName());
        if (rawId <= 0) {
            return;
        }
        // Stopping before the comparison lets a repeat tap act as a stop: tap sound X, it plays
        // and mPlayId becomes X; tap X again, it stops and mPlayId resets to 0; tap Y while X
        // plays, X stops and Y starts.
        stopPlay();

        if (mPlayId == rawId) {//点击了正在播放的同一音频，只停止播放
            mPlayId = 0;
            return;
        }
        mPlayId = rawId;
        mMediaPlayer = MediaPlayer.create(getContext(), rawId);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Clearing the id on completion means the next tap on the same sound starts it
                // again rather than being treated as a stop.
                mPlayId = 0;
                mPetVoiceAdapter.changeVoicePlayStatus(true);
            }
        });
        mMediaPlayer.start();
    }

    private void stopPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private List<VoiceModel> loadVoiceItems() {
        // Any type other than cat gets the dog list.
        if (currentType == VoiceModel.TYPE_CAT) {
            if (mCatVoiceItemList == null) {
                mCatVoiceItemList = MyXmlParser.parseCatVoice(getContext());
            }
            return mCatVoiceItemList;
        } else {
            if (mDogVoiceItemList == null) {
                mDogVoiceItemList = MyXmlParser.parseDogVoice(getContext());
            }
            return mDogVoiceItemList;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player so audio does not outlive the view, and forgets what it played.
        stopPlay();
        // Resetting the id keeps a stale value from turning the first tap after the view returns
        // into a stop.
        mPlayId = 0;
    }

    private RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int itemIndex = parent.getChildAdapterPosition(view);
            // Odd adapter positions, the right column in this two-span grid, get a 10dp left gap;
            // every item gets 18dp below. For example, position 1 gets left 10dp and position 0
            // gets none; a position of -1 gives a remainder of -1, so it gets no left gap.
            outRect.set(itemIndex % 2 == 1 ? SizeUtils.dp2px(10) : 0, 0, 0, SizeUtils.dp2px(18));
        }
    };
}
