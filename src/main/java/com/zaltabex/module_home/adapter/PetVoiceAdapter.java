/*
 * Binds VoiceModel clips as rows with a cat or dog background, a play button and a lock overlay,
 * and starts playback through OnVoicePlayListener when play is tapped. One adapter-wide flag,
 * isPlayingFinished, decides on each bind whether every row shows the play icon or a disabled stop
 * icon. The owner flips that flag through changeVoicePlayStatus, which rebinds all rows. The
 * shared animationDrawable field holds the wave animation started last, so the next tap or rebind
 * can stop it.
 */
package com.zaltabex.module_home.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.model.VoiceModel;

import java.util.List;

public class PetVoiceAdapter extends BaseQuickAdapter<VoiceModel, BaseViewHolder> {
    private Context context;
    private OnVoicePlayListener onVoicePlayListener;
    private CommonTipsDialog commonTipsDialog;
    public PetVoiceAdapter(Context context, int layoutResId, List<VoiceModel> data,OnVoicePlayListener onVoicePlayListener) {
        super(layoutResId, data);
        this.context = context;
        this.onVoicePlayListener=onVoicePlayListener;
    }
    /**
     * Animation of the row started last, shared by all rows; starting a new clip replaces it, so
     * only the most recent animation can be stopped through this field.
     */
    private AnimationDrawable animationDrawable;
    private boolean isPlayingFinished=true;
    @Override
    protected void convert(BaseViewHolder viewHolder, VoiceModel voiceModel) {
        viewHolder.setText(R.id.tv_title, voiceModel.getName());
        viewHolder.setBackgroundResource(R.id.cl_pet_voice, voiceModel.isCat() ? R.mipmap.icon_cat_voice_bg : R.mipmap.icon_dog_voice_bg);
        viewHolder.getView(R.id.cl_voice_lock).setVisibility(View.GONE);
        // While the flag is false, every row, not just the playing one, shows the stop icon with
        // its button disabled, which blocks starting a second clip.
        if(isPlayingFinished){
            if(animationDrawable!=null){
                animationDrawable.stop();
            }
            viewHolder.setImageResource(R.id.iv_play,R.mipmap.icon_voice_play);
            viewHolder.getView(R.id.iv_play).setEnabled(true);
            viewHolder.getView(R.id.iv_voice_default).setVisibility(View.VISIBLE);
        }else {
            viewHolder.setImageResource(R.id.iv_play,R.mipmap.icon_voice_stop);
            viewHolder.getView(R.id.iv_play).setEnabled(false);
            viewHolder.getView(R.id.iv_voice_default).setVisibility(View.GONE);
        }
        //付费内容且非会员时显示锁
        if(!voiceModel.isFree()&&!UserInfoUtils.getInstance().isVip()&& SwitchKeyUtils.getPayStatus()){
            viewHolder.getView(R.id.cl_voice_lock).setVisibility(View.VISIBLE);
        }else {
            viewHolder.getView(R.id.cl_voice_lock).setVisibility(View.GONE);
        }

        viewHolder.getView(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(animationDrawable!=null){
                    animationDrawable.stop();
                }
                if(voiceModel.isFree()){
                    ImageView ivPlay=(ImageView)view;
                    ivPlay.setImageResource(R.mipmap.icon_voice_stop);
                    ivPlay.setEnabled(false);
                    viewHolder.getView(R.id.iv_voice_default).setVisibility(View.GONE);
                    ImageView imageView =viewHolder.getView(R.id.iv_voice);
                    // The iv_voice drawable must be an AnimationDrawable, or this cast throws
                    // ClassCastException.
                    animationDrawable = (AnimationDrawable) imageView.getDrawable();
                    animationDrawable.start();
                    onVoicePlayListener.onPlay(voiceModel);
                }else {
                    // Paid clips run the same start steps only when the position 3 usage check
                    // passes; otherwise nothing in the row changes.
                    if(PublicFunction.checkCanUsedByPosition(3,true)){
                        ImageView ivPlay=(ImageView)view;
                        ivPlay.setImageResource(R.mipmap.icon_voice_stop);
                        ivPlay.setEnabled(false);
                        viewHolder.getView(R.id.iv_voice_default).setVisibility(View.GONE);
                        ImageView imageView =viewHolder.getView(R.id.iv_voice);
                        animationDrawable = (AnimationDrawable) imageView.getDrawable();
                        animationDrawable.start();
                        onVoicePlayListener.onPlay(voiceModel);
                    }
                }


            }
        });

    }

    /**
     * Pass true when playback ends to restore every play button, or false to lock all of them; a
     * null argument fails when it is unboxed.
     */
    public void changeVoicePlayStatus(Boolean playStatus) {
        isPlayingFinished=playStatus;
        notifyDataSetChanged();
    }
    public interface OnVoicePlayListener{
        void onPlay(VoiceModel voiceModel);

    }
}
