/*
 * Runs a two-button translator screen. Each button toggles a microphone recording into the cache
 * directory, and stopping it picks a random entry from the cat or dog sound list chosen by the
 * launch extra. The click listener drives startRecord and stopRecord, which share mMediaRecorder
 * and mRecordingState, so only one side records at a time. Finishing the human side also plays the
 * entry's raw audio through mMediaPlayer, while the pet side only shows text. Nothing here reads
 * the recorded file back, because the result depends only on the random pick.
 */
package com.zaltabex.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils;
import com.zaltabex.module_home.databinding.ActivityPetLanguageTranslateBinding;
import com.zaltabex.module_home.model.VoiceModel;
import com.zaltabex.module_home.utils.MyXmlParser;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * 喵语/狗语翻译：录下人的话，翻成宠物的叫声播放；录下宠物的叫声，翻成它想说的话。
 */
public class PetLanguageTranslateActivity extends BaseActivity {

    /**
     * Intent extra key for the title text; the same string also selects which sound list
     * randomVoice loads.
     */
    public static final String KEY_TYPE = "type";
    /**
     * Only an exact match of the extra with this text loads the dog list; any other value,
     * including a missing extra, falls through to the cat list.
     */
    private static final String TYPE_DOG = "狗语翻译";

    private static final String TEXT_RECORD_HUMAN = "点击录音（人）";
    private static final String TEXT_RECORD_PET = "点击录音（宠物）";
    private static final String TEXT_STOP = "点击停止";

    /** 没有在录音 */
    private static final int RECORDING_NONE = 0;
    private static final int RECORDING_HUMAN = 1;
    private static final int RECORDING_PET = 2;

    private ActivityPetLanguageTranslateBinding binding;
    private String mType;
    private List<VoiceModel> mVoiceList;
    private MediaRecorder mMediaRecorder;
    private MediaPlayer mMediaPlayer;
    /**
     * Which side is recording: RECORDING_NONE, RECORDING_HUMAN or RECORDING_PET. It is set on
     * start even if the recorder failed, and reset only by stopRecord.
     */
    private int mRecordingState = RECORDING_NONE;
    /**
     * One generator for the activity's life, used only to index into mVoiceList.
     */
    private final Random mRandom = new Random();

    /**
     * Builds the launch intent with the type extra; pass the title text, since onCreate shows it
     * and randomVoice compares it with TYPE_DOG.
     */
    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, PetLanguageTranslateActivity.class);
        intent.putExtra(KEY_TYPE, type);
        JumpActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPetLanguageTranslateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra leaves mType null, so the title shows empty text and randomVoice falls
        // back to the cat list.
        mType = getIntent().getStringExtra(KEY_TYPE);
        binding.tvTitle.setText(mType);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.recordHuman.setOnClickListener(onClickListener);
        binding.recordPet.setOnClickListener(onClickListener);
    }

    /**
     * Each button works as a toggle: a tap on the side that is recording stops it and shows a
     * result, and any other tap starts that side, which also cuts off the other side without a
     * result.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.recordHuman) {
                if (mRecordingState == RECORDING_HUMAN) {
                    stopRecord();
                    answerHuman();
                } else {
                    startRecord(RECORDING_HUMAN);
                }
            } else if (v == binding.recordPet) {
                if (mRecordingState == RECORDING_PET) {
                    stopRecord();
                    answerPet();
                } else {
                    startRecord(RECORDING_PET);
                }
            }
        }
    };

    /**
     * 开始录音；正在录另一方时先停掉那一方（不出结果）。没有麦克风时录音失败，界面照常进入录音状态。
     */
    private void startRecord(int state) {
        // Reached only when the other side is recording, because a second tap on the same side
        // takes the stop path in the listener.
        if (mRecordingState != RECORDING_NONE) {
            stopRecord();
        }
        // Any sound still playing from an earlier answer is stopped and released before recording
        // begins.
        stopPlay();
        // Each side reuses one fixed file name in the cache directory.
        String fileName = state == RECORDING_HUMAN ? "record_human.3gp" : "record_pet.3gp";
        File file = new File(getCacheDir(), fileName);
        try {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            LogUtils.e("录音启动失败", e);
            // On failure the recorder is released and nulled, so the later stopRecord skips stop()
            // and only resets the state and labels.
            releaseRecorder();
        }
        // Set after the try block, so the button shows the stop text and the next tap on it still
        // takes the stop path and produces an answer even when no recording runs.
        mRecordingState = state;
        if (state == RECORDING_HUMAN) {
            binding.recordHuman.setText(TEXT_STOP);
        } else {
            binding.recordPet.setText(TEXT_STOP);
        }
    }

    /**
     * Ends whichever side is recording and returns both buttons to their idle labels, whichever
     * side was active.
     */
    private void stopRecord() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (Exception e) {
                // 录得太短或根本没开始时 stop 会抛异常，丢掉这段录音即可
                LogUtils.e("录音停止失败", e);
            }
        }
        // Released whether or not stop() threw, so the recorder is freed and the field becomes
        // null before the next startRecord.
        releaseRecorder();
        mRecordingState = RECORDING_NONE;
        binding.recordHuman.setText(TEXT_RECORD_HUMAN);
        binding.recordPet.setText(TEXT_RECORD_PET);
    }

    /**
     * Does nothing when no recorder is held; otherwise it releases the recorder, logs any
     * exception, and nulls the field so later calls skip it.
     */
    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.release();
            } catch (Exception e) {
                LogUtils.e(e);
            }
            mMediaRecorder = null;
        }
    }

    /**
     * 人说的话翻成宠物语：随机一条本类叫声，播放并显示。
     */
    private void answerHuman() {
        // A null pick, from a list that is null or empty, shows the failure text instead and plays
        // nothing.
        VoiceModel voice = randomVoice();
        if (voice == null) {
            binding.recHumanRet.setText("翻译失败，请重试");
            return;
        }
        playVoice(voice);
        binding.recHumanRet.setText("翻译结果：" + voice.getName());
    }

    /**
     * 宠物的叫声翻成人话：随机一条本类叫声的含义。
     */
    private void answerPet() {
        // Same pick as answerHuman, but only the meaning is shown; no audio is played for the pet
        // side.
        VoiceModel voice = randomVoice();
        if (voice == null) {
            binding.recPetRet.setText("翻译失败，请重试");
            return;
        }
        binding.recPetRet.setText("它想说：" + voice.getName());
    }

    /**
     * Loads the list on first use and keeps it. A null result from the parser is retried on the
     * next call, while an empty list stays cached and makes every later call return null.
     */
    private VoiceModel randomVoice() {
        if (mVoiceList == null) {
            mVoiceList = TextUtils.equals(mType, TYPE_DOG)
                    ? MyXmlParser.parseDogVoice(this) : MyXmlParser.parseCatVoice(this);
        }
        if (mVoiceList == null || mVoiceList.isEmpty()) {
            return null;
        }
        // nextInt(size) gives 0 to size minus 1, so with 5 entries any index from 0 to 4 can come
        // back, and the same entry can repeat on consecutive taps.
        return mVoiceList.get(mRandom.nextInt(mVoiceList.size()));
    }

    private void playVoice(VoiceModel voice) {
        // Releases the previous player first, so at most one MediaPlayer is held at a time.
        stopPlay();
        if (TextUtils.isEmpty(voice.getResName())) {
            return;
        }
        // getIdentifier returns 0 when no raw resource has that name, so an unknown resName skips
        // playback while the caller still shows the text.
        int rawId = getResources().getIdentifier(voice.getResName(), "raw", getPackageName());
        if (rawId <= 0) {
            return;
        }
        // MediaPlayer.create returns null when the resource cannot be opened, and that case also
        // ends silently.
        mMediaPlayer = MediaPlayer.create(this, rawId);
        if (mMediaPlayer == null) {
            return;
        }
        // On completion, stopPlay releases the player and clears the field, so a finished sound
        // leaves nothing held.
        mMediaPlayer.setOnCompletionListener(mp -> stopPlay());
        mMediaPlayer.start();
    }

    private void stopPlay() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (Exception e) {
                LogUtils.e(e);
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors stopRecord without touching the labels or state: stop is tried and any exception
        // logged, then the recorder and any player are released.
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        releaseRecorder();
        stopPlay();
    }
}
